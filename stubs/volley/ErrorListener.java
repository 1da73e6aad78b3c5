// Stand-in for Volley's Response.ErrorListener: gets the failure of a request.
package volley;

public interface ErrorListener {

    void onErrorResponse(VolleyError error);
}
