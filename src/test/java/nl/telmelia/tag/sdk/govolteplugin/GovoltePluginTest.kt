/*
 * Runs GovoltePlugin against a local MockWebServer. The first test builds a tag with the plug-in
 * and sends a page view, a click and a stream start. It then reads the three POST bodies in order
 * and checks their JSON fields. The second test calls the plug-in directly with a hand-built
 * TagEvent. It posts once to an address where nothing listens, then twice to a server whose first
 * answer is 500. It checks that both failures reach the logger's e method and that the later post
 * still goes out.
 */
package nl.telmelia.tag.sdk.govolteplugin

import android.app.Application

import java.io.IOException
import java.time.Instant
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.PluginContext
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerBuilderContext
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.domain.model.PageContext
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import nl.telmelia.tag.sdk.internal.utils.TimeProviderImpl
import nl.telmelia.tag.sdk.model.ClickEvent
import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.TagEvent

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GovoltePluginTest {
    /**
     * A new server for each test instance; tearDown shuts it down after each test.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Waits up to ten seconds for the next request and fails the test if none came. It then checks
     * the method is POST and parses the body as JSON.
     */
    private fun nextPost(): JSONObject {
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        return JSONObject(request.body.readUtf8())
    }

    @Test
    fun postsEachEventOfTheTagAsGovolteJson() {
        // One plain 200 response for each of the three events sent below.
        repeat(3) { server.enqueue(MockResponse()) }
        val tag = NpoTag.builder()
            .withContext(RuntimeEnvironment.getApplication())
            .withBrand("brand", 7)
            .withPlatform("app", "1.2")
            .withPluginsFactory { setOf(GovoltePlugin(it, server.url("/").toString())) }
            .withDisabledNmoDam(true)
            .build()
        // The condition and the custom label set here are looked for later under parameters.
        val page = tag.pageTrackerBuilder().withPageName("home").withCondition("ok")
            .withCustomLabel1("label").build()

        page.pageView()
        page.click(ClickEvent("play", ClickType.Navigation(), chapter1 = "c1"))
        // The stream tracker is made from the page, so its start is posted like the page's own
        // events.
        page.streamTracker(StreamTrackerBuilderContext(120.0, "s1", "p1", "video", "1", "2", false))
            .start(3.0)

        // Posts arrive in call order, so the page view comes first.
        val view = nextPost()
        assertEquals("page_view", view.getString("event_type"))
        assertEquals(tag.partyId, view.getString("party_id"))
        // Only checks that the timestamp parses as an ISO-8601 instant; a bad format throws and
        // fails the test.
        Instant.parse(view.getString("client_timestamp_iso"))
        val parameters = view.getJSONObject("parameters")
        assertEquals("ok", parameters.getString("condition"))
        assertEquals("label", parameters.getJSONObject("customLabels").getString("customLabel1"))
        // No login happened, so the subscription reads anonymous.
        assertEquals("anonymous", parameters.getJSONObject("npo").getString("subscription"))
        // Page name, brand id and user agent sit in a nested topspin object, not directly under
        // parameters.
        val topspin = parameters.getJSONObject("topspin")
        assertEquals("home", topspin.getString("pageName"))
        assertEquals(7, topspin.getInt("brandId"))
        // The user agent must be the app id with its build, then a bracketed part matched loosely,
        // then the SDK id, as the regex spells out.
        assertTrue(topspin.getString("userAgent").matches(Regex("nl\\.velbenix\\.dsm\\.android/1\\.0\\.0\\(1\\) \\(.*\\) nl\\.telmelia\\.tag\\.sdk/2\\.1\\.0")))
        val click = nextPost()
        assertEquals("click", click.getString("event_type"))
        // Both events belong to one session.
        assertEquals(view.getString("session_id"), click.getString("session_id"))
        val clickParameters = click.getJSONObject("parameters").getJSONObject("click")
        assertEquals("play", clickParameters.getString("name"))
        // ClickType.Navigation is posted as the lowercase type navigation.
        assertEquals("navigation", clickParameters.getString("type"))
        val start = nextPost()
        assertEquals("stream_start", start.getString("event_type"))
        val stream = start.getJSONObject("parameters").getJSONObject("stream")
        assertEquals("s1", stream.getString("streamId"))
        // A zero delta, so the position must come back as exactly 3.0.
        assertEquals(3.0, stream.getDouble("streamPosition"), 0.0)
        // Exactly one request per event was sent.
        assertEquals(3, server.requestCount)
    }

    @Test
    fun failedPostsAreLoggedAndLaterEventsAreStillPosted() = runBlocking {
        val errors = mutableListOf<Pair<String, Throwable?>>()
        // Records only error calls, with their message and throwable.
        val logger = object : Logger {
            override fun d(message: String) {}
            override fun i(message: String) {}
            override fun w(message: String, throwable: Throwable?) {}
            override fun e(message: String, throwable: Throwable?) {
                errors += message to throwable
            }
        }
        val context = PluginContext(RuntimeEnvironment.getApplication(), 1, logger, TimeProviderImpl())
        // A hand-built page view with fixed ids, so this test needs no NpoTag.
        val event = TagEvent(
            EventType.PAGE_VIEW,
            InferredContext("e1", null, "p1", false, "s1", false, 0L),
            PlatformContext(800, 400, 2f, ScreenOrientation.PORTRAIT, "agent", "1.0"),
            TagContext("brand", 1, "app", "1.0", null, false),
            PageEvent(PageContext("home")),
        )
        // Starts a server only to get its URL and then shuts it down, so posting there fails to
        // connect.
        val unreachable = MockWebServer().run { start(); url("/").also { shutdown() } }
        // The live server answers 500 first, then 200.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse())

        // The connection failure is logged rather than thrown, since the test carries on past this
        // call.
        GovoltePlugin(context, unreachable.toString()).onTagEvent(event)
        val plugin = GovoltePlugin(context, server.url("/").toString())
        // The first post gets the 500, and the error message names the status. The second post
        // gets the 200.
        plugin.onTagEvent(event)
        plugin.onTagEvent(event)

        // Only the two posts to the live server count here; the post to the closed address never
        // reached it.
        assertEquals(2, server.requestCount)
        // One error for the failed connection, one for the 500, and none for the 200.
        assertEquals(2, errors.size)
        assertTrue(errors[0].second is IOException)
        assertTrue(errors[1].first.contains("500"))
    }
}
