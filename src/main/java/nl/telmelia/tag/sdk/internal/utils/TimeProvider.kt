package nl.telmelia.tag.sdk.internal.utils

/**
 * Source of the current time, in milliseconds.
 */
interface TimeProvider {
    fun getCurrentTimeMillis(): Long

    /**
     * Milliseconds from [millis] until now.
     */
    fun timePassedSince(millis: Long): Long
}
