// Stand-in for Glide's RoundedCorners under its short name; see transforms.RoundedCornersTransform.
package a3;

public class a0_2 extends transforms.RoundedCornersTransform {

    public a0_2(int radius) {
        super(radius);
    }
}
