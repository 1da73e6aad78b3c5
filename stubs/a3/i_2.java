// Stand-in for Glide's CenterCrop under its short name; see transforms.CenterCropTransform.
package a3;

public class i_2 extends transforms.CenterCropTransform {
}
