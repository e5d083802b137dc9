package nl.telmelia.tag.sdk.builder.recommendationtracker

/**
 * Represents context data used to build a [RecommendationTracker][nl.telmelia.tag.sdk.tracker.RecommendationTracker].
 */
data class RecommendationTrackerBuilderContext(
    val panelId: String,
    val totalOffers: Int? = null,
    val panelFormat: String? = null,
    val panelPosition: Int? = null,
)
