// Stand-in for Volley's JsonObjectRequest under its short name, whose retry policy is the field D.
package o2;

import org.json.JSONObject;

import volley.DefaultRetryPolicy;
import volley.ErrorListener;
import volley.ResponseListener;

public class h_2 extends toolbox.JsonObjectRequest {

    public DefaultRetryPolicy D;

    public h_2(String url, JSONObject body, ResponseListener listener, ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }

    @Override
    public DefaultRetryPolicy getRetryPolicy() {
        return D;
    }
}
