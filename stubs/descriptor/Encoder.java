// Stand-in for Firebase encoders' Encoder (only the members this app calls).
package descriptor;

import java.io.IOException;

public interface Encoder<V, C> {
    void encode(V value, C context) throws IOException;
}
