package nl.telmelia.tag.sdk.throttler

import nl.telmelia.tag.sdk.internal.utils.TimeProvider
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.throttler.utils.StreamTimer

/**
 * Decides which stream events are sent, with one [StreamTimer] per stream id. The timer runs
 * while the stream plays: start, resume and buffering complete start it; pause, buffering,
 * complete and stop stop it; other events leave it as it is.
 *
 * A waypoint is sent only when the running time since the stream's last sent event has reached
 * [ThrottlerConfig.firstPeriodInterval] while the running time is below
 * [ThrottlerConfig.firstPeriod], else [ThrottlerConfig.defaultEventInterval]. All other events
 * are sent.
 */
internal class EventThrottler(
    private val timeProvider: TimeProvider,
    private val config: ThrottlerConfig = ThrottlerConfig(),
) {
    private val streamTimers = mutableMapOf<String, StreamTimer>()

    /**
     * Returns whether the event is to be sent; [streamId] is null for events without a stream.
     */
    fun shouldSend(eventType: EventType, streamId: String?): Boolean {
        if (streamId == null) return true
        val timer = streamTimers.getOrPut(streamId) { StreamTimer(timeProvider) }
        when (eventType) {
            EventType.STREAM_START, EventType.STREAM_RESUME,
            EventType.STREAM_BUFFERING_COMPLETE -> timer.start()
            EventType.STREAM_PAUSE, EventType.STREAM_BUFFERING, EventType.STREAM_COMPLETE,
            EventType.STREAM_STOP -> timer.stop()
            else -> {}
        }
        if (eventType == EventType.STREAM_WAYPOINT) {
            val interval = if (timer.runningTime < config.firstPeriod) {
                config.firstPeriodInterval
            } else {
                config.defaultEventInterval
            }
            if (timer.elapsedSinceLastEvent < interval) return false
        }
        timer.registerEvent()
        return true
    }
}
