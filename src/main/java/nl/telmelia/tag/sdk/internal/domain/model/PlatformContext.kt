/*
 * Immutable snapshot of screen size, pixel ratio, orientation, user agent and SDK version,
 * serialized through PlatformContextJsonAdapter.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlatformContext (
    val screenHeightPx: Int,
    val screenWidthPx: Int,
    val screenPixelRatio: Float,
    val screenOrientation: ScreenOrientation,
    val userAgent: String,
    val sdkVersion: String
)
