// Stand-in for Firebase encoders' ValueEncoderContext (only the members this app calls).
package descriptor;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
