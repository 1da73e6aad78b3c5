// Stand-in for Glide's CenterCrop under a second name; see transforms.CenterCropTransform.
package transform;

public class CenterCrop extends transforms.CenterCropTransform {
}
