// Stand-in for the image slider's PagerIndicator: only its indicator visibility.
package com.daimajia.slider.library.Indicators;

public class PagerIndicator {

    public enum IndicatorVisibility {
        Visible
    }
}
