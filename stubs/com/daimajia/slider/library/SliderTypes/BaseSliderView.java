// Stand-in for the image slider's BaseSliderView: one slide's image URL, title, extras and tap callback.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;

import com.daimajia.slider.library.SliderAdapter;

import events.EventCallback;

public abstract class BaseSliderView {

    public Context context;
    public Bundle bundle;
    public String url;
    public EventCallback onSliderClickListener;
    public boolean errorDisappear;
    public SliderAdapter loadListener;
    public String description;
    public int scaleType;
}
