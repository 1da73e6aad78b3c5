// Stand-in for Volley's JsonObjectRequest under a third name; all of it is in toolbox.JsonObjectRequest.
package app.network;

import org.json.JSONObject;

import volley.ErrorListener;
import volley.ResponseListener;

public class JsonRequest extends toolbox.JsonObjectRequest {

    public JsonRequest(String url, JSONObject body, ResponseListener listener, ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }
}
