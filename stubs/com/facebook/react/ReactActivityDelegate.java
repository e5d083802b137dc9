// Stand-in for React Native's com.facebook.react.ReactActivityDelegate (React Native's host runs a
// JavaScript bundle on a native engine that can't run on the JVM). On create it makes the root
// view, starts the main component in it with the launch options on the application's host and
// sets it as the activity's content.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class ReactActivityDelegate {
    private final Activity mActivity;
    private final String mMainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(getContext());
    }

    protected Context getContext() {
        return mActivity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        ReactRootView rootView = createRootView();
        ReactNativeHost host = ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
        rootView.startReactApplication(host.getReactInstanceManager(), mMainComponentName, getLaunchOptions());
        mActivity.setContentView(rootView);
    }
}
