// Stand-in for Volley's DefaultRetryPolicy under its short name; see volley.DefaultRetryPolicy.
package n2;

public class e_2 extends volley.DefaultRetryPolicy {

    public e_2(int timeoutMs) {
        super(timeoutMs);
    }
}
