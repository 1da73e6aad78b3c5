// Stand-in for Volley's DefaultRetryPolicy: how long a request may take, in milliseconds.
package volley;

public class DefaultRetryPolicy {

    public static final int DEFAULT_TIMEOUT_MS = 10000;

    public final int timeoutMs;

    public DefaultRetryPolicy(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }
}
