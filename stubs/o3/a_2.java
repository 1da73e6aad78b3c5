// Stand-in for the image slider's BaseSliderView: one slide's image URL, title, extras and tap callback.
package o3;

import android.content.Context;
import android.os.Bundle;

import events.EventCallback;

public abstract class a_2 {

    public Context a;
    public Bundle b;
    public String c;
    public EventCallback d;
    public boolean e;
    public l3.b_2 f;
    public String g;
    public int h;
}
