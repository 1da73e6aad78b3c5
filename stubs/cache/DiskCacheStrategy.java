// Stand-in for Glide's DiskCacheStrategy under a second name; all of it is in engine.DiskCacheStrategy.
package cache;

public class DiskCacheStrategy extends engine.DiskCacheStrategy {

    public DiskCacheStrategy(String name) {
        super(name);
    }
}
