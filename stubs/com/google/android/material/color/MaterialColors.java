// Stand-in for Material's attribute and colour helpers (only the members this app calls).
package com.google.android.material.color;

import android.content.Context;
import android.util.TypedValue;

public final class MaterialColors {
    /**
     * The boolean the context's theme sets for attr, def when unset.
     */
    public static boolean resolveBoolean(Context context, int attr, boolean def) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true) || value.type != TypedValue.TYPE_INT_BOOLEAN) {
            return def;
        }
        return value.data != 0;
    }

    /**
     * The colour the context's theme sets for attr, def when unset.
     */
    public static int getColor(Context context, int attr, int def) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true) || value.type == TypedValue.TYPE_NULL) {
            return def;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /**
     * Blends each ARGB channel from "from" (fraction 0) to "to" (fraction 1).
     */
    public static int blendArgb(float fraction, int from, int to) {
        int color = 0;
        for (int shift = 24; shift >= 0; shift -= 8) {
            int a = from >>> shift & 0xff;
            int b = to >>> shift & 0xff;
            color |= Math.round(a + (b - a) * fraction) << shift;
        }
        return color;
    }
}
