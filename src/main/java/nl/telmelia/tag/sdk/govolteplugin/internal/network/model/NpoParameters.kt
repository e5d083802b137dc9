/*
 * Holds optional profile and user identifiers for JSON, each defaulting to null; the @Json names
 * fix the keys, including the lowercase pseudoid.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NpoParameters(
    @Json(name = "profileId")
    val profileId: String? = null,
    @Json(name = "pseudoid")
    val pseudoId: String? = null,
    @Json(name = "subscription")
    val subscription: String? = null,
    @Json(name = "userId")
    val userId: String? = null,
    @Json(name = "userProfileType")
    val userProfileType: String? = null
)
