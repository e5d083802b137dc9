package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The tag's brand and platform, the page's naming and chapters, and the rest of the event that has
 * no place of its own. environment is the EnvironmentType's name.
 */
@JsonClass(generateAdapter = true)
data class TopspinParameters(
    @Json(name = "brand") val brand: String,
    @Json(name = "brandId") val brandId: Int,
    @Json(name = "platform") val platform: String,
    @Json(name = "platformVersion") val platformVersion: String,
    @Json(name = "environment") val environment: String?,
    @Json(name = "pageName") val pageName: String,
    @Json(name = "contentContextId") val contentContextId: String?,
    @Json(name = "queryContext") val queryContext: String?,
    @Json(name = "broadcasters") val broadcasters: String?,
    @Json(name = "program") val program: String?,
    @Json(name = "chapter1") val chapter1: String?,
    @Json(name = "chapter2") val chapter2: String?,
    @Json(name = "chapter3") val chapter3: String?,
    @Json(name = "damId") val damId: String?,
    @Json(name = "userAgent") val userAgent: String,
)
