/*
 * Keeps party, session and dam identifiers in a Preferences DataStore as Moshi JSON strings, plus
 * a submit timestamp as a raw long. Each save method writes one key inside an atomic edit, and the
 * matching flow method reads that same key from the store's data stream. A flow emits null while
 * its key is absent.
 */
package nl.telmelia.tag.sdk.internal.data.id

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import nl.telmelia.tag.sdk.internal.domain.id.IdRepository
import nl.telmelia.tag.sdk.internal.domain.id.model.DamId
import nl.telmelia.tag.sdk.internal.domain.id.model.PartyId
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId

/**
 * Implementation of [IdRepository] using preference data store and the Moshi Json serializer
 */
internal class IdRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    moshi: Moshi,
) : IdRepository {
    /**
     * Adapters are built once per instance and shared by the save and flow methods for the same
     * type.
     */
    private val sessionIdAdapter = moshi.adapter(SessionId::class.java)
    private val partyIdAdapter = moshi.adapter(PartyId::class.java)
    private val damIdAdapter = moshi.adapter(DamId::class.java)

    override suspend fun savePartyId(id: PartyId) {
        dataStore.edit {
            it[PARTY_ID_KEY] = partyIdAdapter.toJson(id)
        }
    }

    override fun partyIdFlow(): Flow<PartyId?> {
        // Deduplication runs on the raw JSON string before decoding. A write to another key that
        // leaves this string unchanged therefore emits nothing and skips parsing.
        return dataStore.data
            .map { it[PARTY_ID_KEY] }
            .distinctUntilChanged()
            .map { json -> json?.let { partyIdAdapter.fromJson(it) } }
    }

    override suspend fun saveSessionId(id: SessionId) {
        dataStore.edit {
            it[SESSION_ID_KEY] = sessionIdAdapter.toJson(id)
        }
    }

    override fun sessionIdFlow(): Flow<SessionId?> {
        return dataStore.data
            .map { it[SESSION_ID_KEY] }
            .distinctUntilChanged()
            .map { json -> json?.let { sessionIdAdapter.fromJson(it) } }
    }

    override suspend fun saveDamId(id: DamId) {
        dataStore.edit {
            it[DAM_ID_KEY] = damIdAdapter.toJson(id)
        }
    }

    override fun damIdFlow(): Flow<DamId?> {
        return dataStore.data
            .map { it[DAM_ID_KEY] }
            .distinctUntilChanged()
            .map { json -> json?.let { damIdAdapter.fromJson(it) } }
    }

    /**
     * The timestamp is stored as-is, without JSON. Its flow emits only when the stored number
     * changes.
     */
    override suspend fun saveDamIdSubmitTime(timestamp: Long) {
        dataStore.edit {
            it[DAM_ID_SUBMIT_TIME_KEY] = timestamp
        }
    }

    override fun damIdSubmitTimeFlow(): Flow<Long?> {
        return dataStore.data
            .map { it[DAM_ID_SUBMIT_TIME_KEY] }
            .distinctUntilChanged()
    }

    /**
     * Stored values are found only by these exact key names, so renaming one leaves existing data
     * unread.
     */
    private companion object {
        val PARTY_ID_KEY = stringPreferencesKey("nl.telmelia.tag.sdk.internal.data.partyId")
        val SESSION_ID_KEY = stringPreferencesKey("nl.telmelia.tag.sdk.internal.data.sessionId")
        val DAM_ID_KEY = stringPreferencesKey("nl.telmelia.tag.sdk.internal.data.damId")
        val DAM_ID_SUBMIT_TIME_KEY = longPreferencesKey("nl.telmelia.tag.sdk.internal.data.damIdSubmitTime")
    }
}
