package nl.telmelia.tag.sdk.builder.pagetracker

import nl.telmelia.tag.sdk.internal.domain.model.PageContext
import nl.telmelia.tag.sdk.tracker.PageTracker

/**
 * Factory for creating a [PageTracker] for one page.
 */
internal interface PageTrackerFactory {
    fun create(pageContext: PageContext): PageTracker
}
