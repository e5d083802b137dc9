// Stand-in for React Native's com.facebook.react.bridge.ReactMethod (React Native's host runs a
// JavaScript bundle on a native engine that can't run on the JVM): marks a method JavaScript calls.
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
}
