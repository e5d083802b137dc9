// Stand-in for React Native's com.facebook.react.bridge.NativeModule (React Native's host runs a
// JavaScript bundle on a native engine that can't run on the JVM): JavaScript finds a module by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
