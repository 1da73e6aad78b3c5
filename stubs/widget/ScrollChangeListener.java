// Stand-in for AndroidX core's NestedScrollView.OnScrollChangeListener, in its (view, new y, old y) form.
package widget;

import androidx.core.widget.NestedScrollView;

public interface ScrollChangeListener {

    void onScrollChange(NestedScrollView view, int scrollY, int oldScrollY);
}
