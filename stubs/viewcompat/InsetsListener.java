// Stand-in for AndroidX core's OnApplyWindowInsetsListener (only the members this app calls).
package viewcompat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsData onApplyInsets(View view, WindowInsetsData insets);
}
