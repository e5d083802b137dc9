// Stand-in for React Native's com.facebook.react.bridge.ReactApplicationContext (React Native's
// host runs a JavaScript bundle on a native engine that can't run on the JVM): the application's
// context handed to native modules.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
    public ReactApplicationContext(Context context) {
        super(context);
    }
}
