/*
 * Runs the app's analytics module under Robolectric, taking it from the app's host by the name
 * JavaScript uses, and checks the Piano events, Kantar call and tag it drives. Two screens are
 * registered before the user and one after. The user's hashed id must then show in the tag's
 * session info and in later page events, but not in earlier ones.
 */
package nl.velbenix.dsm.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

import io.piano.analytics.Configuration;
import io.piano.analytics.Event;
import io.piano.analytics.PianoAnalytics;

import nl.telmelia.tag.sdk.NpoTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JavaScript's calls to "AnalyticsModule", found in the host of the app's own application. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsModuleTest {
    private static final String HASH16 = "a70eaed09677478b"; // MD5("someone@example.org"), first 16

    @Test
    public void registersScreensAndThenTheUser() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        AnalyticsModule module = (AnalyticsModule) app.getReactNativeHost().getReactInstanceManager()
                .getNativeModule("AnalyticsModule");
        PianoAnalytics pa = PianoAnalytics.getInstance(app);
        List<Event> events = pa.getEvents();

        module.registerScreenWith("Home");
        module.registerScreenWith("Quiz");
        // The first screen carries c_nmo_02 as 1 and the second as 0; before a user is registered
        // no cs_fpid is set.
        assertEquals("page.display", events.get(0).getName());
        assertEquals(1, events.get(0).getData().get("c_nmo_02"));
        assertEquals(0, events.get(1).getData().get("c_nmo_02"));
        assertFalse(events.get(1).getData().containsKey("cs_fpid"));

        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is redirected to capture the logged failure and restored in finally, so a
        // throw can't leave it redirected for later tests.
        System.setErr(new PrintStream(log, true));
        try {
            module.registerUserWith("someone@example.org");
        } finally {
            System.setErr(err);
        }
        // The Kantar call fails here (no network); its failure is logged.
        assertTrue(log.toString(), log.toString().contains("nmonpoendpoint.2cnt.net"));
        // npoTag is a static field of Analytics, hence get(null); the tag's session info must hold
        // the hashed id as npoUserId.
        Field tag = Analytics.class.getDeclaredField("npoTag");
        tag.setAccessible(true);
        assertTrue(((NpoTag) tag.get(null)).getSerializedSessionInfo().contains("\"npoUserId\":\"" + HASH16 + "\""));

        module.registerScreenWith("Quiz");
        assertEquals(3, events.size());
        // The third event, sent after the user was registered, now carries the hash as cs_fpid.
        assertEquals(HASH16, events.get(2).getData().get("cs_fpid"));

        Configuration cfg = pa.getConfiguration();
        assertEquals("atconnect.telmelia.nl", cfg.getCollectDomain());
        assertEquals(630090, cfg.getSite());
    }
}
