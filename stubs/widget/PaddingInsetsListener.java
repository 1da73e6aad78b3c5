// Stand-in for Material's padding-aware insets listener (only the members this app calls).
package widget;

import android.view.View;

import padding.RelativePadding;
import viewcompat.WindowInsetsData;

public interface PaddingInsetsListener {
    WindowInsetsData onApplyInsetsWithPadding(View view, WindowInsetsData insets, RelativePadding initialPadding);
}
