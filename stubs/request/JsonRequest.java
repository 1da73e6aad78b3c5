// Stand-in for Volley's JsonObjectRequest under a second name, whose retry policy is the field retryPolicy.
package request;

import org.json.JSONObject;

import volley.DefaultRetryPolicy;
import volley.ErrorListener;
import volley.ResponseListener;

public class JsonRequest extends toolbox.JsonObjectRequest {

    public DefaultRetryPolicy retryPolicy;

    public JsonRequest(String url, JSONObject body, ResponseListener listener, ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }

    @Override
    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }
}
