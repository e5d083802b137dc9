package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The click of a click event. type is "action", "download", "exit", "navigation" or the name of
 * an other click type.
 */
@JsonClass(generateAdapter = true)
data class ClickParameters(
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String,
    @Json(name = "chapter1") val chapter1: String?,
    @Json(name = "chapter2") val chapter2: String?,
    @Json(name = "chapter3") val chapter3: String?,
)
