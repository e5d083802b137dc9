/*
 * Declares one call per playback event of a stream. Each call takes the current position and an
 * optional live offset, which defaults to null so callers without one can leave it out.
 */
package nl.telmelia.tag.sdk.tracker

/**
 * Reports the events of one stream on a page. Positions and offsets are in seconds.
 */
interface StreamTracker {
    fun load(streamPosition: Double, liveOffset: Double? = null)

    fun loadComplete(streamPosition: Double, liveOffset: Double? = null)

    fun start(streamPosition: Double, liveOffset: Double? = null)

    fun pause(streamPosition: Double, liveOffset: Double? = null)

    fun resume(streamPosition: Double, liveOffset: Double? = null)

    /**
     * Only seek takes a second pair of values: the position and the live offset where the jump
     * started.
     */
    fun seek(streamPosition: Double, seekFrom: Double, liveOffset: Double? = null, liveOffsetFrom: Double? = null)

    fun buffering(streamPosition: Double, liveOffset: Double? = null)

    fun bufferingComplete(streamPosition: Double, liveOffset: Double? = null)

    fun waypoint(streamPosition: Double, liveOffset: Double? = null)

    fun fullscreen(streamPosition: Double, liveOffset: Double? = null)

    fun windowed(streamPosition: Double, liveOffset: Double? = null)

    fun complete(streamPosition: Double, liveOffset: Double? = null)

    fun stop(streamPosition: Double, liveOffset: Double? = null)
}
