// Stand-in for Volley's JsonObjectRequest: a JSON body posted to a URL, with the listeners of its reply.
package toolbox;

import org.json.JSONObject;

import volley.DefaultRetryPolicy;
import volley.ErrorListener;
import volley.ResponseListener;

public class JsonObjectRequest {

    public final String url;
    public final JSONObject body;
    public final ResponseListener listener;
    public final ErrorListener errorListener;
    public DefaultRetryPolicy mRetryPolicy;

    public JsonObjectRequest(String url, JSONObject body, ResponseListener listener, ErrorListener errorListener) {
        this.url = url;
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** The policy that the caller set, under whichever name its form of the request has. */
    public DefaultRetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }
}
