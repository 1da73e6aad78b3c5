// Stand-in for Volley's Response.ErrorListener in the short a(q_2) form.
package n2;

import volley.VolleyError;

public interface n_2 extends volley.ErrorListener {

    void a(q_2 error);

    @Override
    default void onErrorResponse(VolleyError error) {
        a((q_2) error);
    }
}
