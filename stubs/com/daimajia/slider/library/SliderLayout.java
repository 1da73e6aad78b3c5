// Stand-in for the image slider's SliderLayout: shows one slide (image, title, "n / total") at a time,
// moves on to the next after the set duration, and passes a tap to the shown slide's callback.
package com.daimajia.slider.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import o3.a_2;

public class SliderLayout extends FrameLayout {

    public final l3.b_2 u = new l3.b_2();
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView indicatorView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable moveOn = this::showNext;
    public long duration = 4000;
    public int position;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0x99000000);
        titleView.setPadding(16, 8, 16, 8);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        indicatorView = new TextView(context);
        indicatorView.setTextColor(Color.WHITE);
        indicatorView.setVisibility(GONE);
        addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        u.a.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                show(position);
            }
        });
        setOnClickListener(view -> {
            a_2 slide = u.b.isEmpty() ? null : u.b.get(position);
            if (slide != null && slide.d != null) {
                slide.d.onEvent(slide);
            }
        });
    }

    /** Page transitions are not rebuilt: slides simply replace each other. */
    public void setPresetTransformer(l3.e_2 transformer) {
    }

    /** The indicator always sits at the bottom end. */
    public void setPresetIndicator(l3.d_2 indicator) {
    }

    public void setIndicatorVisibility(n3.a_2 visibility) {
        indicatorView.setVisibility(VISIBLE);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        handler.removeCallbacks(moveOn);
        handler.postDelayed(moveOn, duration);
    }

    public void show(int index) {
        a_2 slide = u.b.get(index);
        titleView.setText(slide.g);
        indicatorView.setText((index + 1) + " / " + u.b.size());
        com.bumptech.glide.b_2.b(getContext()).b(getContext()).m(slide.c).A(imageView);
    }

    public void showNext() {
        if (!u.b.isEmpty()) {
            position = (position + 1) % u.b.size();
            show(position);
        }
        handler.postDelayed(moveOn, duration);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(moveOn);
        super.onDetachedFromWindow();
    }
}
