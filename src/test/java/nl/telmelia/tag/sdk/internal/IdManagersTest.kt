/*
 * Tests the session, party and NMO-DAM id managers over a real preferences DataStore in a
 * temporary file, driven by a fake clock. Sessions are checked just inside and past the timeout
 * window. The party id is checked across a reopened store, as after an app restart. The DAM id
 * service is checked against a MockWebServer that fails once and then succeeds.
 */
package nl.telmelia.tag.sdk.internal

import androidx.datastore.preferences.core.PreferenceDataStoreFactory

import com.squareup.moshi.Moshi

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking

import nl.telmelia.tag.sdk.FakeTimeProvider
import nl.telmelia.tag.sdk.RecordingLogger
import nl.telmelia.tag.sdk.internal.data.DamIdService
import nl.telmelia.tag.sdk.internal.data.id.Base36Encoder
import nl.telmelia.tag.sdk.internal.data.id.DamIdGeneratorImpl
import nl.telmelia.tag.sdk.internal.data.id.IdGenerator
import nl.telmelia.tag.sdk.internal.data.id.IdRepositoryImpl
import nl.telmelia.tag.sdk.internal.data.id.RandomIdGeneratorImpl
import nl.telmelia.tag.sdk.internal.data.network.NmoDamApi
import nl.telmelia.tag.sdk.internal.domain.id.DamIdManager
import nl.telmelia.tag.sdk.internal.domain.id.PartyIdManager
import nl.telmelia.tag.sdk.internal.domain.id.SessionIdManager
import nl.telmelia.tag.sdk.internal.domain.id.SessionIdManager.Companion.SESSION_TIMEOUT_MILLIS

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

import retrofit2.Retrofit

class IdManagersTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The fake clock drives both id generation and the session window, so steps of time.now decide
     * each outcome.
     */
    private val time = FakeTimeProvider()
    private val logger = RecordingLogger()
    private val randomIdGenerator = RandomIdGeneratorImpl(IdGenerator(Base36Encoder()), time)
    /**
     * A var, so a test can end this scope and open a new store on a fresh one.
     */
    private var scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var repository = openRepository()
    /**
     * A getter, so each access makes a new SessionIdManager over the current repository.
     */
    private val sessions get() = SessionIdManager(repository, randomIdGenerator, time, logger)

    /** A new store over the same file, as after a restart of the app. */
    private fun openRepository() = IdRepositoryImpl(
        PreferenceDataStoreFactory.create(scope = scope, produceFile = { File(folder.root, "ids.preferences_pb") }),
        Moshi.Builder().build(),
    )

    @After
    fun closeStore() = runBlocking { scope.coroutineContext[kotlinx.coroutines.Job]!!.cancelAndJoin() }

    @Test
    fun sessionIsKeptWithinTheWindowAndNewOnlyAtItsFirstEvent() = runBlocking {
        // The first call makes a session, flagged new.
        val first = sessions.getSessionId(true)
        assertTrue(first.isNew)
        // One millisecond short of the timeout, the same id comes back but no longer new.
        time.now += SESSION_TIMEOUT_MILLIS - 1
        assertEquals(first.copy(isNew = false), sessions.getSessionId(true))

        // A full timeout after the previous call, a new session starts. The call with false does
        // not use up its new flag: the next call with true still reports it as new, and only the
        // call after that reports it as old.
        time.now += SESSION_TIMEOUT_MILLIS
        val second = sessions.getSessionId(false)
        assertNotEquals(first.tagId, second.tagId)
        assertTrue(second.isNew)
        assertEquals(second, sessions.getSessionId(true))
        assertEquals(second.copy(isNew = false), sessions.getSessionId(true))
    }

    @Test
    fun partyIdSurvivesARestartAndIsNewOnlyInItsSession() = runBlocking {
        // No party id is stored yet, so one is made and flagged new.
        val first = PartyIdManager(repository, randomIdGenerator, sessions, logger).getPartyId()
        assertTrue(first.isNew)

        closeStore()
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        repository = openRepository()
        val parties = PartyIdManager(repository, randomIdGenerator, sessions, logger)
        // After the restart the same id is read from the file, still new, because the session has
        // not timed out.
        assertEquals(first, parties.getPartyId())

        // Once the session times out, the id stays the same but is no longer flagged new.
        time.now += SESSION_TIMEOUT_MILLIS
        assertEquals(first.copy(isNew = false), parties.getPartyId())
    }

    @Test
    fun damIdIsKeptAndSubmittedOnceWithARetryAfterAFailure() = runBlocking {
        val server = MockWebServer()
        // The first submit meets a 500 and the second a 200.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse())
        val api = Retrofit.Builder().baseUrl(server.url("/")).build().create(NmoDamApi::class.java)
        // The service is given this manager, so it submits the id this manager keeps.
        val damIds = DamIdManager(repository, DamIdGeneratorImpl(time), time, logger)
        val service = DamIdService(api, time, damIds, repository, logger)

        service.submitDamId()
        // A 500 is logged as an error, not thrown, so the test goes on to the retry.
        assertTrue(logger.lines.contains("E NMO-DAM id submit failed with HTTP 500"))
        time.now += 1
        service.submitDamId()
        time.now += 1
        service.submitDamId()

        // One failed post and one successful post; the third submit sends nothing once the id has
        // gone through.
        assertEquals(2, server.requestCount)
        val damId = damIds.getDamId()
        // getDamId returns the stored id on each call rather than making a new one.
        assertEquals(damId, damIds.getDamId())
        // Skips the failed request, so the next take is the successful one, whose cs_fpid must be
        // the kept id.
        server.takeRequest()
        assertEquals(damId, server.takeRequest().requestUrl?.queryParameter("cs_fpid"))
        server.shutdown()
    }
}
