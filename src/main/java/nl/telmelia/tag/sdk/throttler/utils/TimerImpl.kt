/*
 * Stopwatch that counts milliseconds only while running: stop adds the span since the last start
 * to runningDuration, and runningTime adds the live span if still running. Example: started at
 * 1000, stopped at 4000, restarted at 10000 and read at 12000 gives 3000 + 2000 = 5000 ms.
 */
package nl.telmelia.tag.sdk.throttler.utils

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

internal class TimerImpl(
    private val timeProvider: TimeProvider
): Timer {

    override val runningTime: Duration
        get() = when(state) {
            TimerState.RUNNING -> runningDuration + startTime.untilNow()
            TimerState.STOPPED -> runningDuration
        }.milliseconds

    private var state: TimerState = TimerState.STOPPED
    private var startTime: Long? = null
    private var runningDuration: Long = 0L

    /**
     * A start while already running is ignored, so the first start time is kept.
     */
    override fun start() {
        if (state == TimerState.STOPPED) {
            state = TimerState.RUNNING
            startTime = timeProvider.getCurrentTimeMillis()
        }
    }

    override fun stop() {
        if (state == TimerState.RUNNING) {
            state = TimerState.STOPPED
            runningDuration += startTime.untilNow()
        }
    }

    override fun reset() {
        state = TimerState.STOPPED
        startTime = null
        runningDuration = 0L
    }

    /**
     * A null start time, as after reset, counts as zero elapsed.
     */
    private fun Long?.untilNow() = this?.let { timeProvider.timePassedSince(it) } ?: 0L

    private enum class TimerState {
        RUNNING,
        STOPPED;
    }
}
