// Stand-in for Volley's VolleyError under a second name; see volley.VolleyError.
package network;

public class NetworkError extends volley.VolleyError {

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
