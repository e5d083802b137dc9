/*
 * Registers the analytics native module with React Native through AnalyticsPackage. It runs
 * Analytics.setup when the application is created.
 */
package nl.velbenix.dsm.android;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    /**
     * Only AnalyticsPackage is listed, so JavaScript sees just that package's modules.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.singletonList(new AnalyticsPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the Application has finished its own setup before setup
        // receives it.
        Analytics.setup(this);
    }
}
