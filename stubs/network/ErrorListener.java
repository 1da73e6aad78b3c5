// Stand-in for Volley's Response.ErrorListener in the onError(NetworkError) form.
package network;

import volley.VolleyError;

public interface ErrorListener extends volley.ErrorListener {

    void onError(NetworkError error);

    @Override
    default void onErrorResponse(VolleyError error) {
        onError((NetworkError) error);
    }
}
