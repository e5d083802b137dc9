/*
 * Checks how EventThrottler decides whether a stream waypoint may be sent for stream "s1", with
 * time set by hand on a fake clock in milliseconds. The first test sweeps the clock and records
 * which waypoints pass. The second shows that paused time is not counted and that start, pause,
 * resume, seek and page-view events pass.
 */
package nl.telmelia.tag.sdk.throttler

import kotlin.time.Duration.Companion.seconds

import nl.telmelia.tag.sdk.FakeTimeProvider
import nl.telmelia.tag.sdk.model.EventType

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EventThrottlerTest {
    private val timeProvider = FakeTimeProvider(0L)

    private fun EventThrottler.waypoint() = shouldSend(EventType.STREAM_WAYPOINT, "s1")

    @Test
    fun waypointsFollowTheFirstPeriodIntervalThenTheDefaultInterval() {
        val throttler = EventThrottler(timeProvider, ThrottlerConfig(60.seconds, 10.seconds, 60.seconds))
        assertTrue(throttler.shouldSend(EventType.STREAM_START, "s1"))

        // The clock steps through 5, 10, … 130 s and filter keeps the seconds at which a waypoint
        // passed. That is every 10 s up to 50, then 60 s after the send at 50, so 110; 60 itself
        // fails.
        val sentAt = (5..130 step 5).filter { second ->
            timeProvider.now = second * 1000L
            throttler.waypoint()
        }

        assertEquals(listOf(10, 20, 30, 40, 50, 110), sentAt)
    }

    @Test
    fun pausedTimeDoesNotCountAndOtherEventsAlwaysPass() {
        val throttler = EventThrottler(timeProvider)
        assertTrue(throttler.shouldSend(EventType.STREAM_START, "s1"))
        timeProvider.now = 30_000
        assertTrue(throttler.shouldSend(EventType.STREAM_PAUSE, "s1"))
        timeProvider.now = 600_000
        assertFalse(throttler.waypoint())
        assertTrue(throttler.shouldSend(EventType.STREAM_RESUME, "s1"))
        timeProvider.now = 659_000
        // Play so far is 30 s before the pause plus 59 s after the resume, 89 s, so this fails. At
        // 660 s play reaches 90 s and the waypoint passes, though wall time is far past that.
        assertFalse(throttler.waypoint())
        timeProvider.now = 660_000
        assertTrue(throttler.waypoint())
        assertTrue(throttler.shouldSend(EventType.STREAM_SEEK, "s1"))
        assertFalse(throttler.waypoint())
        assertTrue(throttler.shouldSend(EventType.PAGE_VIEW, null))
    }
}
