// Stand-in for the image slider's TextSliderView: a slide shown with its title.
package com.daimajia.slider.library.SliderTypes;

public class TextSliderView extends BaseSliderView {
}
