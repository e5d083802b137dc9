/*
 * Starts MainActivity under Robolectric and checks what the start hands to React Native: the
 * application class, the component name, the launch options, Fabric and the BootTheme theme. It
 * also checks that the activity keeps a portrait orientation. The activity's delegate sets a root
 * view as content, which the test reads back. The printed lines show the values before the asserts
 * run.
 */
package nl.velbenix.dsm.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The app's start: Android launches MainActivity through the manifest's application. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsTheAppComponent() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            // The delegate's setContentView makes the root view the first child of the content
            // frame.
            ReactRootView root = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            System.out.println("application: " + activity.getApplication().getClass().getName());
            System.out.println("component: " + root.getJSModuleName());
            System.out.println("launch options: " + root.getAppProperties());
            System.out.println("fabric: " + (root.isFabric() ? "on" : "off"));

            assertEquals(MainApplication.class, activity.getApplication().getClass());
            // Starting must log nothing under the Analytics tag.
            assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
            assertEquals("app", root.getJSModuleName());
            // The delegate's default launch options are null, so this needs the app to hand over a
            // Bundle, and an empty one.
            assertTrue(root.getAppProperties().isEmpty());
            assertFalse(root.isFabric());
            assertEquals(R.style.BootTheme, (int) shadowOf(activity).callGetThemeResId());

            Configuration landscape = new Configuration(activity.getResources().getConfiguration());
            landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
            // After a change to landscape the activity must still request portrait.
            controller.configurationChange(landscape);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
        }
    }
}
