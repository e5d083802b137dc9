/*
 * Turns the calls made on one page into PageEvent objects that carry this page's PageContext, and
 * hands each one with its EventType to the PageEventDispatcher. Page views and clicks are wrapped
 * here directly. Stream trackers are built with this object as their StreamEventDispatcher, so
 * their events return through dispatch and are wrapped here too. Recommendation trackers receive
 * the context and dispatcher and wrap their own events. Building a recommendation tracker throws
 * NpoTagException when totalOffers or panelFormat is null. totalOffers is checked first, so a
 * context lacking both reports the TotalOffers message.
 */
package nl.telmelia.tag.sdk.internal.domain.tracker

import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.builder.recommendationtracker.RecommendationTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerFactoryImpl
import nl.telmelia.tag.sdk.internal.domain.PageEventDispatcher
import nl.telmelia.tag.sdk.internal.domain.StreamEventDispatcher
import nl.telmelia.tag.sdk.internal.domain.id.RandomIdGenerator
import nl.telmelia.tag.sdk.internal.domain.model.PageContext
import nl.telmelia.tag.sdk.internal.domain.model.RecommendationContext
import nl.telmelia.tag.sdk.model.ClickEvent
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.StreamEvent
import nl.telmelia.tag.sdk.tracker.PageTracker
import nl.telmelia.tag.sdk.tracker.RecommendationTracker
import nl.telmelia.tag.sdk.tracker.StreamTracker

/**
 * Wraps every event of the page, and of the trackers made from it, in a [PageEvent] of this page.
 */
internal class PageTrackerImpl(
    private val pageContext: PageContext,
    private val pageEventDispatcher: PageEventDispatcher,
    private val randomIdGenerator: RandomIdGenerator,
) : PageTracker, StreamEventDispatcher {
    /**
     * A page view carries only the page context; the other parts of PageEvent keep their defaults.
     */
    override fun pageView() = pageEventDispatcher.dispatch(EventType.PAGE_VIEW, PageEvent(pageContext))

    /**
     * The click sits beside the page context, so a receiver finds the page in pageContext and the
     * click in clickEvent.
     */
    override fun click(clickEvent: ClickEvent) =
        pageEventDispatcher.dispatch(EventType.CLICK, PageEvent(pageContext, clickEvent = clickEvent))

    /**
     * Each call makes a new factory and passes this object as its dispatcher. The tests show it
     * throws when the builder context has no stream id.
     */
    @Throws(NpoTagException::class)
    override fun streamTracker(builderContext: StreamTrackerBuilderContext): StreamTracker =
        StreamTrackerFactoryImpl(this).create(builderContext)

    /**
     * Each recommendation tracker gets a new offer id.
     */
    @Throws(NpoTagException::class)
    override fun recommendationTracker(builderContext: RecommendationTrackerBuilderContext): RecommendationTracker =
        RecommendationTrackerImpl(
            RecommendationContext(
                panelId = builderContext.panelId,
                offerId = randomIdGenerator.generate().value,
                totalOffers = builderContext.totalOffers
                    ?: throw NpoTagException("TotalOffers can't be null in RecommendationTrackerBuilderContext"),
                panelFormat = builderContext.panelFormat
                    ?: throw NpoTagException("PanelFormat can't be null in RecommendationTrackerBuilderContext"),
                panelPosition = builderContext.panelPosition,
            ),
            pageContext,
            pageEventDispatcher,
        )

    /**
     * Stream trackers made above call this. The stream's event type passes through unchanged, and
     * its StreamEvent is set beside this page's context.
     */
    override fun dispatch(eventType: EventType, streamEvent: StreamEvent) =
        pageEventDispatcher.dispatch(eventType, PageEvent(pageContext, streamEvent = streamEvent))
}
