// Stand-in for Glide's RoundedCorners transformation: the image's corners are rounded by radius px.
package transforms;

public class RoundedCornersTransform {

    public final int radius;

    public RoundedCornersTransform(int radius) {
        this.radius = radius;
    }
}
