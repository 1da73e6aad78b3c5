// Stand-in for a library null-check helper (only the members this app calls).
package util;

import java.util.Objects;

public final class Checks {
    public static void verify(Object value) {
        Objects.requireNonNull(value);
    }
}
