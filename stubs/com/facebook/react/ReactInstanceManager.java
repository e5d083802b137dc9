// Stand-in for React Native's com.facebook.react.ReactInstanceManager (React Native's host runs a
// JavaScript bundle on a native engine that can't run on the JVM). It holds the native modules
// that the packages create, found by their getName() as the JavaScript side finds them.
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
    private final Map<String, NativeModule> mNativeModules = new HashMap<>();

    ReactInstanceManager(ReactApplicationContext context, List<ReactPackage> packages) {
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                mNativeModules.put(module.getName(), module);
            }
        }
    }

    public NativeModule getNativeModule(String name) {
        return mNativeModules.get(name);
    }
}
