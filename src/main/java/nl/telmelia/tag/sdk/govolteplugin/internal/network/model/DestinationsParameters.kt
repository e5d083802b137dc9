package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One offer of a recommendation panel: what it points to, who recommended it, its index, and the
 * number of offers in the panel.
 */
@JsonClass(generateAdapter = true)
data class DestinationsParameters(
    @Json(name = "targetId") val targetId: String,
    @Json(name = "recommender") val recommender: String,
    @Json(name = "offerIndex") val offerIndex: Int,
    @Json(name = "totalOffers") val totalOffers: Int,
)
