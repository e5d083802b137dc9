/*
 * Two orientations, read and written by Moshi's built-in enum handling using the constant names.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ScreenOrientation {
    LANDSCAPE, PORTRAIT
}
