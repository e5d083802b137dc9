package nl.telmelia.tag.sdk.internal.domain.id

import kotlinx.coroutines.flow.first

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.internal.domain.id.model.ReusableId
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

/**
 * Keeps the session id: the stored one while it was used within [SESSION_TIMEOUT_MILLIS], else a
 * new one.
 */
internal class SessionIdManager(
    private val idRepository: IdRepository,
    private val randomIdGenerator: RandomIdGenerator,
    private val timeProvider: TimeProvider,
    private val logger: Logger,
) {
    /**
     * [isForEvent] tells whether an event is sent with the id: only then is the session's last use
     * moved to now and its new flag cleared. Other calls save only a session they had to make.
     */
    suspend fun getSessionId(isForEvent: Boolean): ReusableId {
        val storedSessionId = idRepository.sessionIdFlow().first()
        val sessionId = if (
            storedSessionId != null &&
            timeProvider.timePassedSince(storedSessionId.timeOfLastUse) < SESSION_TIMEOUT_MILLIS
        ) {
            storedSessionId
        } else {
            SessionId(randomIdGenerator.generate(), timeProvider.getCurrentTimeMillis(), isNew = true).also {
                logger.d("New session id created: ${it.id.value}")
                if (!isForEvent) idRepository.saveSessionId(it)
            }
        }
        if (isForEvent) {
            idRepository.saveSessionId(
                sessionId.copy(timeOfLastUse = timeProvider.getCurrentTimeMillis(), isNew = false)
            )
        }
        return ReusableId(sessionId.id, sessionId.isNew)
    }

    companion object {
        /**
         * A session ends after 30 minutes without events.
         */
        const val SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L
    }
}
