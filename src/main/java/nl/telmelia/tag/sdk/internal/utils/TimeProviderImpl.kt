/*
 * Reads the system wall clock; timePassedSince(t) is now minus t, in milliseconds.
 */
package nl.telmelia.tag.sdk.internal.utils

internal class TimeProviderImpl : TimeProvider {
    override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    override fun timePassedSince(millis: Long): Long = getCurrentTimeMillis() - millis
}
