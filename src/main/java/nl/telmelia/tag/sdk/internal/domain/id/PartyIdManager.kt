package nl.telmelia.tag.sdk.internal.domain.id

import kotlinx.coroutines.flow.first

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.internal.domain.id.model.PartyId
import nl.telmelia.tag.sdk.internal.domain.id.model.ReusableId

/**
 * Keeps the party id, which identifies the app's install. It counts as new during the session in
 * which it was made.
 */
internal class PartyIdManager(
    private val idRepository: IdRepository,
    private val randomIdGenerator: RandomIdGenerator,
    private val sessionIdManager: SessionIdManager,
    private val logger: Logger,
) {
    suspend fun getPartyId(): ReusableId {
        val sessionId = sessionIdManager.getSessionId(false).tagId
        val partyId = idRepository.partyIdFlow().first()
            ?: PartyId(randomIdGenerator.generate(), sessionId).also {
                logger.d("New party id created: ${it.tagId.value}")
                idRepository.savePartyId(it)
            }
        return ReusableId(partyId.tagId, partyId.sessionIdWhenCreated == sessionId)
    }
}
