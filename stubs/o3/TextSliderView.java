// Stand-in for the image slider's TextSliderView: a slide shown with its title.
package o3;

public class TextSliderView extends BaseSliderView {
}
