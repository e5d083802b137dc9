/*
 * Drives a built NpoTag through a page tracker and reads back what the RecordingPlugin receives.
 * Each event must carry the page it was made on, the user at the moment of the call, and a steady
 * session id. Events from stream and recommendation trackers must also carry their own parts. The
 * tests also check the party id's shape and the session info JSON, which merges tag fields with
 * the plug-in's own map.
 */
package nl.telmelia.tag.sdk

import android.app.Application

import com.squareup.moshi.Moshi

import nl.telmelia.tag.sdk.builder.recommendationtracker.RecommendationTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerBuilderContext
import nl.telmelia.tag.sdk.model.ClickEvent
import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.model.EventType

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * One tag for the whole class, as only one may be built in a process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NpoTagTest {
    /**
     * Lives outside the test instances, so every test shares this tag and this plug-in's queue.
     */
    companion object {
        private val plugin = RecordingPlugin()
        /**
         * Built on first access, which happens inside a test rather than when the class loads.
         */
        private val tag: NpoTag by lazy {
            NpoTag.builder()
                .withContext(RuntimeEnvironment.getApplication())
                .withBrand("Brand", 7)
                .withPlatform("app", "1.2")
                .withPluginsFactory { setOf(plugin) }
                .withDisabledNmoDam(true)
                .build()
        }
    }

    /**
     * Each test instance gets a new page from the shared tag. errorCode is set here, but the tests
     * expect it only on the page view; clicks and stream events come back with a null errorCode.
     */
    private val page = tag.pageTrackerBuilder().withPageName("home").withErrorCode("404").withChapter1("quiz").build()

    @Test
    fun pageEventsCarryTheirPageAndTheUserOfThatMoment() {
        page.pageView()
        // next waits for the plug-in to receive the event.
        val pageView = plugin.next()
        assertEquals(EventType.PAGE_VIEW, pageView.eventType)
        assertEquals("404", pageView.pageEvent.pageContext.errorCode)
        assertEquals("quiz", pageView.pageEvent.pageContext.chapter1)
        assertEquals("Brand", pageView.tagContext.brand)
        // The event's party id equals the one the tag exposes.
        assertEquals(tag.partyId, pageView.inferredContext.partyId)

        // This login passes no subscription, so the next event reads anonymous.
        tag.login("user", "profile", null, "pseudo", "type")
        page.click(ClickEvent("play", ClickType.Action()))
        val click = plugin.next()
        assertEquals(EventType.CLICK, click.eventType)
        assertEquals("play", click.pageEvent.clickEvent?.name)
        assertNull(click.pageEvent.pageContext.errorCode)
        assertEquals("user", click.tagContext.userId)
        assertEquals("anonymous", click.tagContext.userSubscription)
        // The click stays in the page view's session, and only the first event of a session is
        // flagged new.
        assertEquals(pageView.inferredContext.sessionId, click.inferredContext.sessionId)
        assertFalse(click.inferredContext.isSessionIdNew)

        // After logout, the user id and pseudo id are cleared and the subscription falls back to
        // anonymous.
        tag.logout()
        page.pageView()
        with(plugin.next().tagContext) {
            assertNull(userId)
            assertNull(userPseudoId)
            assertEquals("anonymous", userSubscription)
        }
    }

    @Test
    fun streamAndRecommendationTrackersReportThroughThePage() {
        // A builder context with only a duration has no stream id, so the page refuses it.
        assertEquals(
            "StreamId can't be null in StreamTrackerBuilderContext",
            assertThrows(NpoTagException::class.java) { page.streamTracker(StreamTrackerBuilderContext(10.0)) }.message,
        )
        // Events of this tracker pass through the page, so each arrives as a PageEvent carrying
        // stream id s1.
        val stream = page.streamTracker(StreamTrackerBuilderContext(10.0, "s1", "p1", "video", "1", "2", false))
        stream.start(0.0)
        stream.pause(3.0)
        stream.seek(7.0, 3.0)
        stream.stop(8.0)
        // The plug-in receives events in call order, and this loop relies on that order.
        listOf(EventType.STREAM_START, EventType.STREAM_PAUSE, EventType.STREAM_SEEK, EventType.STREAM_STOP).forEach {
            val event = plugin.next()
            assertEquals(it, event.eventType)
            assertEquals("s1", event.pageEvent.streamEvent?.streamContext?.streamId)
            assertNull(event.pageEvent.pageContext.errorCode)
            // Only the seek carries a start point, 3.0 here.
            if (it == EventType.STREAM_SEEK) assertEquals(3.0, event.pageEvent.streamEvent?.seekFrom)
        }

        assertEquals(
            "TotalOffers can't be null in RecommendationTrackerBuilderContext",
            assertThrows(NpoTagException::class.java) {
                // Only the panel id is given, so the TotalOffers check fires before the panel
                // format check.
                page.recommendationTracker(RecommendationTrackerBuilderContext("panel"))
            }.message,
        )
        // The offer and the choice share one RecommendationContext, so both carry format grid and
        // the same offer id.
        val recommendations = page.recommendationTracker(RecommendationTrackerBuilderContext("panel", 3, "grid"))
        recommendations.offer("engine", "target", 1)
        recommendations.choice("engine", "target", 1)
        val offer = plugin.next()
        val choice = plugin.next()
        assertEquals(EventType.RECOMMENDATION_OFFER, offer.eventType)
        assertEquals(EventType.RECOMMENDATION_CHOICE, choice.eventType)
        assertEquals("grid", choice.pageEvent.recommendationEvent?.recommendationContext?.panelFormat)
        // Offer ids come from the random id generator and start with 0:, like the TagId form.
        assertTrue(offer.pageEvent.recommendationEvent!!.recommendationContext.offerId.startsWith("0:"))
    }

    @Test
    fun idsAndSessionInfo() {
        // The party id has the form 0:a:b, with lowercase base-36 parts.
        assertTrue(tag.partyId.matches(Regex("0:[0-9a-z]+:[0-9a-z]+")))
        tag.login("user", null, "free", null, null)
        // Reads the JSON back as a map. recorder comes only from RecordingPlugin's
        // getSerializedSessionInfo; the other keys come from the tag and the login above.
        val info = Moshi.Builder().build().adapter(Map::class.java).fromJson(tag.serializedSessionInfo)!!
        assertEquals("Brand", info["brand"])
        assertEquals(tag.partyId, info["govoltePartyId"])
        assertTrue((info["sessionId"] as String).startsWith("0:"))
        assertEquals("user", info["npoUserId"])
        assertEquals("free", info["npoSubscription"])
        // With the NMO-DAM part disabled, the test expects nmoId to be absent.
        assertNull(info["nmoId"])
        assertEquals("on", info["recorder"])
    }
}
