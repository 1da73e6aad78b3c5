// Stand-in for AndroidX core's ObjectsCompat (only the members this app calls).
package objects;

import java.util.Objects;

public final class ObjectChecks {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
