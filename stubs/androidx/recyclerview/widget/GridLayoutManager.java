// Stand-in for AndroidX's GridLayoutManager: the tiles are laid out one under the other.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager() {
        super(null, VERTICAL, false);
    }
}
