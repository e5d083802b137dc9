package nl.telmelia.tag.sdk.internal.domain

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import nl.telmelia.tag.sdk.internal.domain.id.DamIdManager
import nl.telmelia.tag.sdk.internal.domain.id.PartyIdManager
import nl.telmelia.tag.sdk.internal.domain.id.RandomIdGenerator
import nl.telmelia.tag.sdk.internal.domain.id.SessionIdManager
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

/**
 * A new event id, the party and session ids with their new flags, the DAM id (null with NMO-DAM
 * disabled) and the current time.
 */
internal class InferredContextProviderImpl(
    private val randomIdGenerator: RandomIdGenerator,
    private val timeProvider: TimeProvider,
    private val partyIdManager: PartyIdManager,
    private val sessionIdManager: SessionIdManager,
    private val damIdManager: DamIdManager?,
) : InferredContextProvider {
    /**
     * Events are built one at a time, so that two events never both make a new id.
     */
    private val mutex = Mutex()

    override suspend fun provideInferredContext(): InferredContext = mutex.withLock {
        val sessionId = sessionIdManager.getSessionId(true)
        val partyId = partyIdManager.getPartyId()
        InferredContext(
            eventId = randomIdGenerator.generate().value,
            damId = damIdManager?.getDamId(),
            partyId = partyId.tagId.value,
            isPartyIdNew = partyId.isNew,
            sessionId = sessionId.tagId.value,
            isSessionIdNew = sessionId.isNew,
            timestamp = timeProvider.getCurrentTimeMillis(),
        )
    }
}
