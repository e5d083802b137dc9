package nl.telmelia.tag.sdk.throttler.utils

import kotlin.time.Duration

/**
 * A stopwatch: counts the time between start and stop, over all runs since the last reset.
 */
internal interface Timer {
    val runningTime: Duration

    fun start()

    fun stop()

    fun reset()
}
