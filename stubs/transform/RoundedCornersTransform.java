// Stand-in for Glide's RoundedCorners under a second name; see transforms.RoundedCornersTransform.
package transform;

public class RoundedCornersTransform extends transforms.RoundedCornersTransform {

    public RoundedCornersTransform(int radius) {
        super(radius);
    }
}
