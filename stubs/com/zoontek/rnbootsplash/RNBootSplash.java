// Stand-in for the React Native library react-native-bootsplash (com.zoontek.rnbootsplash), which
// needs React Native's host (a JavaScript bundle on a native engine that can't run on the JVM):
// init shows the splash by applying its theme to the activity.
package com.zoontek.rnbootsplash;

import android.app.Activity;

public class RNBootSplash {
    public static void init(Activity activity, int themeResId) {
        activity.setTheme(themeResId);
    }
}
