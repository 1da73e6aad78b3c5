// Stand-in for Firebase encoders' EncodingException (only the members this app calls).
package descriptor;

import java.io.IOException;

/**
 * An object that no encoder can write. It is an IOException, so it leaves through the encoders'
 * own throws clauses.
 */
public class EncodingException extends IOException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
