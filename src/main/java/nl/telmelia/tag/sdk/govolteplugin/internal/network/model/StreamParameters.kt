package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The stream of a stream event and the position the event happened at, in seconds.
 */
@JsonClass(generateAdapter = true)
data class StreamParameters(
    @Json(name = "streamId") val streamId: String,
    @Json(name = "streamLength") val streamLength: Double,
    @Json(name = "playerId") val playerId: String,
    @Json(name = "avType") val avType: String,
    @Json(name = "playerVersion") val playerVersion: String,
    @Json(name = "skoPlayerVersion") val skoPlayerVersion: String,
    @Json(name = "isLive") val isLive: Boolean,
    @Json(name = "streamPosition") val streamPosition: Double,
    @Json(name = "seekFrom") val seekFrom: Double?,
    @Json(name = "liveOffset") val liveOffset: Double?,
    @Json(name = "liveOffsetFrom") val liveOffsetFrom: Double?,
)
