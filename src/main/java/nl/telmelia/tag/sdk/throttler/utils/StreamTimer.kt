/*
 * Wraps a Timer, delegating start, stop and runningTime to it, and records when the last event was
 * registered, both as the timer's running time and as a wall-clock timestamp. The overridden reset
 * clears both marks and then resets the wrapped timer.
 */
package nl.telmelia.tag.sdk.throttler.utils

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

internal class StreamTimer(
    private val timeProvider: TimeProvider,
    private val timer: Timer = TimerImpl(timeProvider)
): Timer by timer {

    var lastEventRunningTime: Duration? = null
        private set

    private var lastEventTime: Long? = null

    fun registerEvent() {
        lastEventRunningTime = runningTime
        lastEventTime = timeProvider.getCurrentTimeMillis()
    }

    val timeSinceLastEvent: Duration?
        get() = lastEventTime?.run { timeProvider.timePassedSince(this).milliseconds }

    /**
     * Before any registerEvent call, or after reset, this equals the full runningTime.
     */
    val elapsedSinceLastEvent: Duration
        get() = runningTime - (lastEventRunningTime ?: Duration.ZERO)

    override fun reset() {
        lastEventRunningTime = null
        lastEventTime = null

        timer.reset()
    }
}
