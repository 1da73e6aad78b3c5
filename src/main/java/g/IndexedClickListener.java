package g;

/**
 * The click listener of app.base under the name this package's callers import; all of it is there.
 */
public class IndexedClickListener extends app.base.IndexedClickListener {

    public IndexedClickListener(int kind, Object target) {
        super(kind, target);
    }
}
