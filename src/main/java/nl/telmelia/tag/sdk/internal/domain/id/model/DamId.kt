/*
 * A string id and a Long creation time, stored in JSON under id and createdAt.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DamId(
    @Json(name = "id") val value: String,
    @Json(name = "createdAt") val timeOfCreation: Long,
)
