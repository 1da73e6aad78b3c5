/*
 * Immutable outcome holder pairing a success flag with an optional message and error. The shared
 * SUCCESS constant carries neither a message nor an error.
 */
package app.result;

public class OperationResult {

    public static final OperationResult SUCCESS = new OperationResult(true, null, null);

    public final boolean success;
    public final String message;
    public final Throwable error;

    public OperationResult(boolean success, String message, Exception error) {
        this.success = success;
        this.message = message;
        this.error = error;
    }

    public String getMessage() {
        return message;
    }
}
