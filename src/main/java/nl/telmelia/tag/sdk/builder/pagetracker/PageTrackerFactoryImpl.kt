/*
 * Turns a page's context into a tracker and logs the page name at debug level first. Every tracker
 * made here shares the same dispatcher and random id generator that were handed to this factory.
 */
package nl.telmelia.tag.sdk.builder.pagetracker

import kotlinx.coroutines.CoroutineScope

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.internal.domain.PageEventDispatcher
import nl.telmelia.tag.sdk.internal.domain.id.RandomIdGenerator
import nl.telmelia.tag.sdk.internal.domain.model.PageContext
import nl.telmelia.tag.sdk.internal.domain.tracker.PageTrackerImpl
import nl.telmelia.tag.sdk.tracker.PageTracker

/**
 * Every tracker it creates dispatches through the one [pageEventDispatcher], which runs the events
 * on [coroutineScope].
 */
internal class PageTrackerFactoryImpl(
    private val pageEventDispatcher: PageEventDispatcher,
    @Suppress("unused") private val coroutineScope: CoroutineScope,
    private val randomIdGenerator: RandomIdGenerator,
    private val logger: Logger,
) : PageTrackerFactory {
    /**
     * Each call constructs a new PageTrackerImpl, so two calls with equal contexts give two
     * separate trackers.
     */
    override fun create(pageContext: PageContext): PageTracker {
        logger.d("PageTracker created for page: ${pageContext.pageName}")
        return PageTrackerImpl(pageContext, pageEventDispatcher, randomIdGenerator)
    }
}
