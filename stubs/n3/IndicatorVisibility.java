// Stand-in for the image slider's indicator visibility.
package n3;

public enum IndicatorVisibility {
    Visible
}
