package nl.telmelia.tag.sdk.tracker

import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.builder.recommendationtracker.RecommendationTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerBuilderContext
import nl.telmelia.tag.sdk.model.ClickEvent

/**
 * Reports the events of one page, and makes the stream and recommendation trackers on it.
 */
interface PageTracker {
    fun pageView()

    fun click(clickEvent: ClickEvent)

    @Throws(NpoTagException::class)
    fun streamTracker(builderContext: StreamTrackerBuilderContext): StreamTracker

    @Throws(NpoTagException::class)
    fun recommendationTracker(builderContext: RecommendationTrackerBuilderContext): RecommendationTracker
}
