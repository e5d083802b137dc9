// Stand-in for React Native's com.facebook.react.ReactPackage (React Native's host runs a
// JavaScript bundle on a native engine that can't run on the JVM): a package creates native modules.
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
