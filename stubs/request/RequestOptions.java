// Stand-in for Glide's RequestOptions: of its options only the centre crop and the rounded corners
// change what is shown; caching choices are kept as given.
package request;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import engine.DiskCacheStrategy;
import transforms.CenterCropTransform;
import transforms.RoundedCornersTransform;

public class RequestOptions {

    public CenterCropTransform centerCrop;
    public RoundedCornersTransform roundedCorners;
    public DiskCacheStrategy diskCacheStrategy;

    public RequestOptions k() {
        return this;
    }

    public RequestOptions f() {
        return this;
    }

    public RequestOptions e() {
        return this;
    }

    public RequestOptions transform(CenterCropTransform centerCrop, RoundedCornersTransform roundedCorners) {
        this.centerCrop = centerCrop;
        this.roundedCorners = roundedCorners;
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    /**
     * Corners are rounded by clipping the view to its outline, so they follow the view's bounds,
     * unlike Glide, which rounds the bitmap itself.
     */
    public void applyTo(ImageView view) {
        if (centerCrop != null) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (roundedCorners != null) {
            int radius = roundedCorners.radius;
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View target, Outline outline) {
                    outline.setRoundRect(0, 0, target.getWidth(), target.getHeight(), radius);
                }
            });
            view.setClipToOutline(true);
        }
    }
}
