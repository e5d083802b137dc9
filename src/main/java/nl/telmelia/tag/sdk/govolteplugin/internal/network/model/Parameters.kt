/*
 * Holds the optional parameter groups of a request body, each under its own JSON key. Every
 * property defaults to null, so any subset of them can be built in code or parsed from JSON.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON keys npo and topspin differ from their Kotlin property names.
 */
@JsonClass(generateAdapter = true)
data class Parameters(
    @Json(name = "click") val click: ClickParameters? = null,
    @Json(name = "condition") val condition: String? = null,
    @Json(name = "customLabels") val customLabels: CustomLabels? = null,
    @Json(name = "location") val location: String? = null,
    @Json(name = "npo") val npoParameters: NpoParameters? = null,
    @Json(name = "recommendation") val recommendation: RecommendationParameters? = null,
    @Json(name = "referrer") val referrer: String? = null,
    @Json(name = "screen") val screen: ScreenParameters? = null,
    @Json(name = "stream") val stream: StreamParameters? = null,
    @Json(name = "topspin") val topspinParameters: TopspinParameters? = null,
)
