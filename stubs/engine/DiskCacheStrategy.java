// Stand-in for Glide's DiskCacheStrategy: the loader keeps images in memory only, so a choice of disk
// caching is recorded and changes nothing.
package engine;

public class DiskCacheStrategy {

    public static final DiskCacheStrategy a = new DiskCacheStrategy("ALL");
    public static final DiskCacheStrategy b = new DiskCacheStrategy("NONE");

    public final String name;

    public DiskCacheStrategy(String name) {
        this.name = name;
    }
}
