// Stand-in for the OneSignal push entry point: push is not rebuilt, this only keeps what the app hands it.
package com.onesignal;

import android.content.Context;

public final class b4_2 {
    public static a4_2 f;
    public static a4_2 g;
    public static Context context;
    public static String appId;

    /**
     * Keeps the application context, which OneSignalPrefs reads its preferences from.
     */
    public static void y(Context c) {
        context = c.getApplicationContext();
    }

    public static void M(String id) {
        appId = id;
    }
}
