// Stand-in for Volley's Response.Listener under a second name; see ResponseListener.
package volley;

public interface Listener extends ResponseListener {
}
