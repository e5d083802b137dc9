/*
 * Describes one offer shown in a panel, where only panelPosition may be absent or null.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationContext (
    val panelId: String,
    val offerId: String,
    val totalOffers: Int,
    val panelFormat: String,
    val panelPosition: Int?,
)
