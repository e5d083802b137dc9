package nl.telmelia.tag.sdk.builder.pagetracker.step

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.builder.pagetracker.PageTrackerFactory
import nl.telmelia.tag.sdk.internal.domain.model.PageContext

/**
 * First step of building a page tracker: the page's name.
 */
class PageBuilderNameStep internal constructor(
    private val factory: PageTrackerFactory,
    @Suppress("unused") private val logger: Logger,
) {
    fun withPageName(pageName: String) = PageBuilderStep(factory, PageContext(pageName = pageName))
}
