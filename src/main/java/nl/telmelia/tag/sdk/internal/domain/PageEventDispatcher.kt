package nl.telmelia.tag.sdk.internal.domain

import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageEvent

/**
 * Sends a page's events on to the tag's plug-ins.
 */
internal interface PageEventDispatcher {
    fun dispatch(eventType: EventType, pageEvent: PageEvent)
}
