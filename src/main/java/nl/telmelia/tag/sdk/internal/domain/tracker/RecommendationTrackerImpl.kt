/*
 * Reports the offers and the choice of one recommendation panel. Both calls go through one private
 * dispatch. It builds a RecommendationEvent from the panel's fixed RecommendationContext and the
 * recommender, target and index of the call. That event is wrapped in a PageEvent of the page the
 * tracker came from.
 */
package nl.telmelia.tag.sdk.internal.domain.tracker

import nl.telmelia.tag.sdk.internal.domain.PageEventDispatcher
import nl.telmelia.tag.sdk.internal.domain.model.PageContext
import nl.telmelia.tag.sdk.internal.domain.model.RecommendationContext
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.RecommendationEvent
import nl.telmelia.tag.sdk.tracker.RecommendationTracker

/**
 * PageTrackerImpl.recommendationTracker supplies all three fields, so every event of one tracker
 * carries the same offer id.
 */
internal class RecommendationTrackerImpl(
    private val recommendationContext: RecommendationContext,
    private val pageContext: PageContext,
    private val pageEventDispatcher: PageEventDispatcher,
) : RecommendationTracker {
    override fun offer(recommender: String, targetId: String, offerIndex: Int) =
        dispatch(EventType.RECOMMENDATION_OFFER, recommender, targetId, offerIndex)

    override fun choice(recommender: String, targetId: String, offerIndex: Int) =
        dispatch(EventType.RECOMMENDATION_CHOICE, recommender, targetId, offerIndex)

    private fun dispatch(eventType: EventType, recommender: String, targetId: String, offerIndex: Int) =
        pageEventDispatcher.dispatch(
            eventType,
            PageEvent(
                pageContext,
                recommendationEvent = RecommendationEvent(recommendationContext, recommender, targetId, offerIndex),
            ),
        )
}
