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

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * Shows the slide at position, redrawing it through show() whenever the adapter's observable
 * reports a change. showNext steps position modulo the slide count and reposts itself, so slides
 * only advance once setDuration has posted the first step, and they stop when the view is
 * detached.
 */
public class SliderLayout extends FrameLayout {

    public final SliderAdapter sliderAdapter = new SliderAdapter();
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
        sliderAdapter.observable.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                show(position);
            }
        });
        setOnClickListener(view -> {
            BaseSliderView slide = sliderAdapter.imageContents.isEmpty() ? null : sliderAdapter.imageContents.get(position);
            if (slide != null && slide.onSliderClickListener != null) {
                slide.onSliderClickListener.onEvent(slide);
            }
        });
    }

    /** Page transitions are not rebuilt: slides simply replace each other. */
    public void setPresetTransformer(Transformer transformer) {
    }

    /** The indicator always sits at the bottom end. */
    public void setPresetIndicator(PresetIndicators indicator) {
    }

    /**
     * The argument is ignored and the label is always made visible, whereas the library also
     * honours a request to hide it.
     */
    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        indicatorView.setVisibility(VISIBLE);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        handler.removeCallbacks(moveOn);
        handler.postDelayed(moveOn, duration);
    }

    public void show(int index) {
        BaseSliderView slide = sliderAdapter.imageContents.get(index);
        titleView.setText(slide.description);
        indicatorView.setText((index + 1) + " / " + sliderAdapter.imageContents.size());
        com.bumptech.glide.Glide.getRetriever(getContext()).get(getContext()).load(slide.url).into(imageView);
    }

    public void showNext() {
        if (!sliderAdapter.imageContents.isEmpty()) {
            position = (position + 1) % sliderAdapter.imageContents.size();
            show(position);
        }
        handler.postDelayed(moveOn, duration);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(moveOn);
        super.onDetachedFromWindow();
    }

    /** The preset page transformers (transitions are not rebuilt). */
    public enum Transformer {
        Default
    }

    /** The preset indicator positions. */
    public enum PresetIndicators {
        Right_Bottom
    }
}
