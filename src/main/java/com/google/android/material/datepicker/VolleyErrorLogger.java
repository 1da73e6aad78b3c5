package com.google.android.material.datepicker;

import android.util.Log;

import volley.VolleyError;

/**
 * Logs a failed request: the builder's prefix, then the error's message.
 */
public final class VolleyErrorLogger {

    public static void log(VolleyError error, StringBuilder builder, String tag) {
        builder.append(error == null ? null : error.getMessage());
        Log.d(tag, builder.toString());
    }
}
