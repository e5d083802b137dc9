package nl.telmelia.tag.sdk.internal.domain.id

import kotlinx.coroutines.flow.Flow

import nl.telmelia.tag.sdk.internal.domain.id.model.DamId
import nl.telmelia.tag.sdk.internal.domain.id.model.PartyId
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId

/**
 * Keeps the tag's ids across restarts. Each flow emits null while nothing was saved.
 */
internal interface IdRepository {
    suspend fun savePartyId(id: PartyId)

    fun partyIdFlow(): Flow<PartyId?>

    suspend fun saveSessionId(id: SessionId)

    fun sessionIdFlow(): Flow<SessionId?>

    suspend fun saveDamId(id: DamId)

    fun damIdFlow(): Flow<DamId?>

    suspend fun saveDamIdSubmitTime(timestamp: Long)

    fun damIdSubmitTimeFlow(): Flow<Long?>
}
