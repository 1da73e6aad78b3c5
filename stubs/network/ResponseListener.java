// Stand-in for Volley's Response.Listener under a second name; see volley.ResponseListener.
package network;

public interface ResponseListener extends volley.ResponseListener {
}
