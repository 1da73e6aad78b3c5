// Stand-in for Volley's DefaultRetryPolicy under a second name; see volley.DefaultRetryPolicy.
package retry;

public class TimeoutPolicy extends volley.DefaultRetryPolicy {

    public TimeoutPolicy(int timeoutMs) {
        super(timeoutMs);
    }
}
