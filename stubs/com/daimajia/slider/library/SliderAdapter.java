// Stand-in for the image slider's SliderAdapter: the slides, and the observable told of new ones.
package com.daimajia.slider.library;

import android.database.DataSetObservable;

import java.util.ArrayList;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public class SliderAdapter {

    public final DataSetObservable observable = new DataSetObservable();
    public final ArrayList<BaseSliderView> imageContents = new ArrayList<>();
}
