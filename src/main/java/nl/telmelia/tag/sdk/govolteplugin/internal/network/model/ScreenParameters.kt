package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The device screen. orientation is "LANDSCAPE" or "PORTRAIT".
 */
@JsonClass(generateAdapter = true)
data class ScreenParameters(
    @Json(name = "heightPx") val heightPx: Int,
    @Json(name = "widthPx") val widthPx: Int,
    @Json(name = "pixelRatio") val pixelRatio: Float,
    @Json(name = "orientation") val orientation: String,
)
