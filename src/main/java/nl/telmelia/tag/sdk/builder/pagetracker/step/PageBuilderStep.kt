/*
 * Holds the PageContext that starts with the page name from the name step. The caller sets
 * optional fields on it, then build hands it to the factory. Each setter swaps in a copy with one
 * field replaced and returns this same step, so calls chain in any order. Setting a field twice
 * keeps the last value, and passing null clears it. build may be called more than once and each
 * time uses the context as it stands then.
 */
package nl.telmelia.tag.sdk.builder.pagetracker.step

import nl.telmelia.tag.sdk.builder.pagetracker.PageTrackerFactory
import nl.telmelia.tag.sdk.internal.domain.model.PageContext
import nl.telmelia.tag.sdk.tracker.PageTracker

/**
 * Last step of building a page tracker: the page's optional fields, then [build].
 */
class PageBuilderStep internal constructor(
    private val factory: PageTrackerFactory,
    private var pageContext: PageContext,
) {
    /**
     * Every with-method below follows this pattern: it copies the context with one field replaced
     * and reassigns the var, never mutating the old copy.
     */
    fun withContentContextId(contentContextId: String?) = apply { pageContext = pageContext.copy(contentContextId = contentContextId) }

    fun withQueryContext(queryContext: String?) = apply { pageContext = pageContext.copy(queryContext = queryContext) }

    fun withCondition(condition: String?) = apply { pageContext = pageContext.copy(condition = condition) }

    fun withErrorCode(errorCode: String?) = apply { pageContext = pageContext.copy(errorCode = errorCode) }

    fun withBroadcasters(broadcasters: String?) = apply { pageContext = pageContext.copy(broadcasters = broadcasters) }

    fun withProgram(program: String?) = apply { pageContext = pageContext.copy(program = program) }

    fun withLocation(location: String?) = apply { pageContext = pageContext.copy(location = location) }

    fun withReferrer(referrer: String?) = apply { pageContext = pageContext.copy(referrer = referrer) }

    fun withChapter1(chapter1: String?) = apply { pageContext = pageContext.copy(chapter1 = chapter1) }

    fun withChapter2(chapter2: String?) = apply { pageContext = pageContext.copy(chapter2 = chapter2) }

    fun withChapter3(chapter3: String?) = apply { pageContext = pageContext.copy(chapter3 = chapter3) }

    fun withCustomLabel1(customLabel1: String?) = apply { pageContext = pageContext.copy(customLabel1 = customLabel1) }

    fun withCustomLabel2(customLabel2: String?) = apply { pageContext = pageContext.copy(customLabel2 = customLabel2) }

    fun withCustomLabel3(customLabel3: String?) = apply { pageContext = pageContext.copy(customLabel3 = customLabel3) }

    fun withCustomLabel4(customLabel4: String?) = apply { pageContext = pageContext.copy(customLabel4 = customLabel4) }

    fun withCustomLabel5(customLabel5: String?) = apply { pageContext = pageContext.copy(customLabel5 = customLabel5) }

    /**
     * Later setter calls point this step at a new copy, so the context already passed to the
     * factory is left as it was.
     */
    fun build(): PageTracker = factory.create(pageContext)
}
