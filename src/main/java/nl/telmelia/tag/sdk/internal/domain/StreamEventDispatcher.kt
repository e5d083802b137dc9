package nl.telmelia.tag.sdk.internal.domain

import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.StreamEvent

/**
 * Sends a stream's events on, as events of the page that the stream is on.
 */
internal interface StreamEventDispatcher {
    fun dispatch(eventType: EventType, streamEvent: StreamEvent)
}
