// Stand-in for the OneSignal push entry point: push is not rebuilt, this only keeps what the app hands it.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public static LOG_LEVEL visualLogLevel;
    public static LOG_LEVEL logCatLevel;
    public static Context context;
    public static String appId;

    /**
     * Keeps the application context, which OneSignalPrefs reads its preferences from.
     */
    public static void initWithContext(Context c) {
        context = c.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }

    /** The log levels (only the levels this app sets). */
    public enum LOG_LEVEL {
        NONE,
        VERBOSE
    }
}
