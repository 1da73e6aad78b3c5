// Stand-in for OneSignal's preference store (only the members this app calls).
package com.onesignal;

import android.content.Context;

public final class OneSignalPrefs {
    public static final String PREFS_ONESIGNAL = "OneSignal";

    /**
     * Reads from the context OneSignal.initWithContext was given; def before that call or when the key is absent.
     */
    public static String getString(String prefsName, String key, String def) {
        Context context = OneSignal.context;
        if (context == null) {
            return def;
        }
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, def);
    }
}
