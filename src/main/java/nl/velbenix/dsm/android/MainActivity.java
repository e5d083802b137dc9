/*
 * Hosts the React Native component registered as "app" and shows a boot splash during startup. It
 * keeps the screen in portrait and builds a root view with the Fabric renderer turned off and
 * empty launch options.
 */
package nl.velbenix.dsm.android;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.zoontek.rnbootsplash.RNBootSplash;

public class MainActivity extends ReactActivity {
    @Override
    protected String getMainComponentName() {
        return "app";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RNBootSplash.init(this, R.style.BootTheme); // <- display the bootsplash over our MainActivity
        // Passing null instead of savedInstanceState means no saved state is restored when the
        // activity is recreated.
        super.onCreate(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait is requested again after every configuration change, so the screen stays
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected ReactRootView createRootView() {
                ReactRootView reactRootView = new ReactRootView(getContext());
                reactRootView.setIsFabric(false);
                return reactRootView;
            }

            @Override
            protected Bundle getLaunchOptions()  {
                // An empty Bundle gives the root component no initial props.
                return new Bundle();
            }
        };
    }
}
