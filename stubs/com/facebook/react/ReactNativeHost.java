// Stand-in for React Native's com.facebook.react.ReactNativeHost (React Native's host runs a
// JavaScript bundle on a native engine that can't run on the JVM). It makes the instance manager,
// and with it the native modules, from the application's packages on first use.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            mReactInstanceManager = new ReactInstanceManager(new ReactApplicationContext(mApplication), getPackages());
        }
        return mReactInstanceManager;
    }

    protected abstract List<ReactPackage> getPackages();
}
