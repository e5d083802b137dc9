/*
 * Maps each call on one stream to its EventType and sends a StreamEvent to the given
 * StreamEventDispatcher. Every StreamEvent holds the stream's fixed StreamContext. Every call
 * except seek goes through the private dispatch, which fills in only the position and the live
 * offset. Seek builds its own event so it can also record where the jump started.
 */
package nl.telmelia.tag.sdk.internal.domain.tracker

import nl.telmelia.tag.sdk.internal.domain.StreamEventDispatcher
import nl.telmelia.tag.sdk.internal.domain.model.StreamContext
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.StreamEvent
import nl.telmelia.tag.sdk.tracker.StreamTracker

/**
 * streamContext never changes for the tracker's life, so every event it sends names the same
 * stream.
 */
internal class StreamTrackerImpl(
    private val streamContext: StreamContext,
    private val dispatcher: StreamEventDispatcher,
) : StreamTracker {
    /**
     * Each call sends one event at once; nothing here drops or merges calls.
     */
    override fun load(streamPosition: Double, liveOffset: Double?) =
        dispatch(EventType.STREAM_LOAD, streamPosition, liveOffset)

    override fun loadComplete(streamPosition: Double, liveOffset: Double?) =
        dispatch(EventType.STREAM_LOAD_COMPLETE, streamPosition, liveOffset)

    override fun start(streamPosition: Double, liveOffset: Double?) =
        dispatch(EventType.STREAM_START, streamPosition, liveOffset)

    override fun pause(streamPosition: Double, liveOffset: Double?) =
        dispatch(EventType.STREAM_PAUSE, streamPosition, liveOffset)

    override fun resume(streamPosition: Double, liveOffset: Double?) =
        dispatch(EventType.STREAM_RESUME, streamPosition, liveOffset)

    /**
     * seekFrom and liveOffsetFrom give where the jump began, and streamPosition and liveOffset
     * give where it landed. For example, seek(7.0, 3.0) sends STREAM_SEEK with seekFrom 3.0.
     */
    override fun seek(streamPosition: Double, seekFrom: Double, liveOffset: Double?, liveOffsetFrom: Double?) =
        dispatcher.dispatch(
            EventType.STREAM_SEEK,
            StreamEvent(streamContext, streamPosition, seekFrom, liveOffset, liveOffsetFrom),
        )

    override fun buffering(streamPosition: Double, liveOffset: Double?) =
        dispatch(EventType.STREAM_BUFFERING, streamPosition, liveOffset)

    override fun bufferingComplete(streamPosition: Double, liveOffset: Double?) =
        dispatch(EventType.STREAM_BUFFERING_COMPLETE, streamPosition, liveOffset)

    override fun waypoint(streamPosition: Double, liveOffset: Double?) =
        dispatch(EventType.STREAM_WAYPOINT, streamPosition, liveOffset)

    override fun fullscreen(streamPosition: Double, liveOffset: Double?) =
        dispatch(EventType.STREAM_FULLSCREEN, streamPosition, liveOffset)

    override fun windowed(streamPosition: Double, liveOffset: Double?) =
        dispatch(EventType.STREAM_WINDOWED, streamPosition, liveOffset)

    override fun complete(streamPosition: Double, liveOffset: Double?) =
        dispatch(EventType.STREAM_COMPLETE, streamPosition, liveOffset)

    override fun stop(streamPosition: Double, liveOffset: Double?) =
        dispatch(EventType.STREAM_STOP, streamPosition, liveOffset)

    /**
     * liveOffset is passed by name because the third positional slot of StreamEvent is seekFrom.
     * Passing by name leaves seekFrom and liveOffsetFrom at their defaults.
     */
    private fun dispatch(eventType: EventType, streamPosition: Double, liveOffset: Double?) =
        dispatcher.dispatch(eventType, StreamEvent(streamContext, streamPosition, liveOffset = liveOffset))
}
