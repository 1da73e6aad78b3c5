// Stand-in for Volley's VolleyError under its short name. The request queue delivers this, the most
// derived of the error's names, so that listeners of every form can take it.
package n2;

public class q_2 extends network.NetworkError {

    public q_2(Throwable cause) {
        super(cause);
    }
}
