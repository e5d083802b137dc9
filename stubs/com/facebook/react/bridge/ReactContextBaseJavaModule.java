// Stand-in for React Native's com.facebook.react.bridge.ReactContextBaseJavaModule (React Native's
// host runs a JavaScript bundle on a native engine that can't run on the JVM): the base of a
// native module made with the host's context.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    }
}
