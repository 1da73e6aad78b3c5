// Stand-in for AndroidX core's ColorUtils (only the members this app calls).
package graphics;

import android.graphics.Color;

public final class ColorUtils {
    /**
     * The colour with its alpha replaced.
     */
    public static int setAlphaComponent(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /**
     * The foreground drawn over the background ("source over"), each weighted by its alpha.
     */
    public static int compositeColors(int foreground, int background) {
        int fa = Color.alpha(foreground);
        int ba = Color.alpha(background);
        int a = 255 - (255 - fa) * (255 - ba) / 255;
        if (a == 0) {
            return 0;
        }
        int rgb = 0;
        for (int shift = 16; shift >= 0; shift -= 8) {
            int f = foreground >> shift & 0xff;
            int g = background >> shift & 0xff;
            rgb |= (f * fa * 255 + g * ba * (255 - fa)) / (a * 255) << shift;
        }
        return a << 24 | rgb;
    }
}
