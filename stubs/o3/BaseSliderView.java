// Stand-in for the image slider's BaseSliderView: one slide's image URL, title, extras and tap callback.
package o3;

import android.content.Context;
import android.os.Bundle;

import events.EventCallback;

public abstract class BaseSliderView {

    public Context context;
    public Bundle bundle;
    public String url;
    public EventCallback onSliderClickListener;
    public boolean errorDisappear;
    public l3.SliderAdapter loadListener;
    public String description;
    public int scaleType;
}
