// Stand-in for AndroidX core's NestedScrollView, on the framework's ScrollView.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import widget.ScrollChangeListener;

public class NestedScrollView extends ScrollView {

    public ScrollChangeListener scrollChangeListener;

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(ScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (scrollChangeListener != null) {
            // The listener gets only vertical offsets here; AndroidX's also passes scrollX and
            // oldScrollX.
            scrollChangeListener.onScrollChange(this, scrollY, oldScrollY);
        }
    }
}
