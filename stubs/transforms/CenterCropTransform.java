// Stand-in for Glide's CenterCrop transformation: the image fills its view, cropped at the edges.
package transforms;

public class CenterCropTransform {
}
