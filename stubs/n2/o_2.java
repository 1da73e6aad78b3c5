// Stand-in for Volley's Response.Listener in the short d(Object) form.
package n2;

public interface o_2 extends volley.ResponseListener {

    void d(Object response);

    @Override
    default void onResponse(Object response) {
        d(response);
    }
}
