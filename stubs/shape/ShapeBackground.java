// Stand-in for Material's MaterialShapeDrawable (only the members this app calls).
package shape;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;

import app.material.ElevationOverlayProvider;

/**
 * A filled rounded rectangle. The interpolation, 0 to 1, scales state.cornerSize into the drawn
 * corner radius.
 */
public class ShapeBackground extends GradientDrawable {
    public final State state = new State();

    public void setInterpolation(float interpolation) {
        if (interpolation != state.interpolation) {
            state.interpolation = interpolation;
            setCornerRadius(state.cornerSize * interpolation);
        }
    }

    public void setFillColor(ColorStateList color) {
        setColor(color);
    }

    public static final class State {
        public ElevationOverlayProvider overlay;
        public float cornerSize;
        public float interpolation = 1f;
    }
}
