// Stand-in for Glide's DiskCacheStrategy: the loader keeps images in memory only, so a choice of disk
// caching is recorded and changes nothing.
package engine;

public class DiskCacheStrategy {

    public static final DiskCacheStrategy ALL = new DiskCacheStrategy("ALL");
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy("NONE");

    public final String name;

    public DiskCacheStrategy(String name) {
        this.name = name;
    }
}
