// Stand-in for Material's text appearance font callback (only the members this app calls).
package font;

import android.graphics.Typeface;

public interface FontCallback {
    void applyFont(Typeface typeface);
}
