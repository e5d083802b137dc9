/*
 * Exposes the two Analytics register methods to React Native JavaScript under the module name
 * "AnalyticsModule". Each method logs the call and passes its argument straight through to
 * Analytics.
 */
package nl.velbenix.dsm.android;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class AnalyticsModule extends ReactContextBaseJavaModule {
    AnalyticsModule(ReactApplicationContext context) {
        super(context);
        Log.d(">>>> AnalyticsModule", "initialized");
    }

    // register user
    @ReactMethod
    public void registerUserWith(String userId) {
        Log.d(">>>> AnalyticsModule", "registerUserWith");
        Analytics.registerUserWith(userId);
    }

    // register screen
    @ReactMethod
    public void registerScreenWith(String screenName) {
        Log.d(">>>> AnalyticsModule", "registerScreenWith: " + screenName);
        Analytics.registerScreenWith(screenName);
    }

    @Override
    public String getName() {
        // JavaScript looks this module up by this name, so changing it breaks callers on that
        // side.
        return "AnalyticsModule";
    }
}
