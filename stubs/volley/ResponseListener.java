// Stand-in for Volley's Response.Listener: gets the parsed reply.
package volley;

public interface ResponseListener {

    void onResponse(Object response);
}
