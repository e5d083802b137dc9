package nl.telmelia.tag.sdk.throttler

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Configuration for the event throttler.
 *
 * @property firstPeriod The duration of the first period for throttling each stream. The default
 * value is zero.
 * @property firstPeriodInterval The interval time in the first period. The default value is zero.
 * @property defaultEventInterval The default interval for events. The default value is 60 seconds.
 */
data class ThrottlerConfig(
    val firstPeriod: Duration = 0.seconds,
    val firstPeriodInterval: Duration = 0.seconds,
    val defaultEventInterval: Duration = 60.seconds
)
