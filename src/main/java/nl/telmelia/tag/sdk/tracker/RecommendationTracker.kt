package nl.telmelia.tag.sdk.tracker

/**
 * Reports the offers shown in one recommendation panel, and the one chosen.
 */
interface RecommendationTracker {
    fun offer(recommender: String, targetId: String, offerIndex: Int)

    fun choice(recommender: String, targetId: String, offerIndex: Int)
}
