// Stand-in for Glide's DiskCacheStrategy under its short name; all of it is in engine.DiskCacheStrategy.
package t2;

public class p_2 extends engine.DiskCacheStrategy {

    public p_2(String name) {
        super(name);
    }
}
