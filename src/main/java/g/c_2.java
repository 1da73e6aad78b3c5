package g;

/**
 * The click listener of app.base under its short name; all of it is there.
 */
public class c_2 extends app.base.IndexedClickListener {

    public c_2(int kind, Object target) {
        super(kind, target);
    }
}
