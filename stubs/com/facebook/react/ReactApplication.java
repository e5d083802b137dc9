// Stand-in for React Native's com.facebook.react.ReactApplication (React Native's host runs a
// JavaScript bundle on a native engine that can't run on the JVM): the application gives the host.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
