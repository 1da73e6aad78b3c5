// Stand-in for the image slider's SliderAdapter: the slides, and the observable told of new ones.
package l3;

import android.database.DataSetObservable;

import java.util.ArrayList;

import o3.BaseSliderView;

public class SliderAdapter {

    public final DataSetObservable observable = new DataSetObservable();
    public final ArrayList<BaseSliderView> imageContents = new ArrayList<>();
}
