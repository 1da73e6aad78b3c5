// Stand-in for Volley's RequestQueue: one worker thread posts each request's JSON body in turn, parses
// the JSON reply and hands it, or the failure, to the request's listeners on the main looper.
package volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import network.NetworkError;
import toolbox.JsonObjectRequest;

public class RequestQueue {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "request-queue");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Needs no start() and sends one request at a time, unlike Volley, whose started queue runs
     * several network threads.
     */
    public void add(JsonObjectRequest request) {
        worker.execute(() -> {
            try {
                JSONObject reply = new JSONObject(post(request));
                mainHandler.post(() -> request.listener.onResponse(reply));
            } catch (Exception e) {
                // The most derived of the error's names, so that listeners of every form can take it.
                NetworkError error = new NetworkError(e);
                mainHandler.post(() -> request.errorListener.onErrorResponse(error));
            }
        });
    }

    /**
     * Always POST with no retries, the policy giving only the timeout; Volley sends GET for a null
     * body and retries as its policy says.
     */
    public static String post(JsonObjectRequest request) throws Exception {
        DefaultRetryPolicy policy = request.getRetryPolicy();
        int timeoutMs = policy != null ? policy.timeoutMs : DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(String.valueOf(request.body).getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new java.io.IOException("HTTP " + status + " from " + request.url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return bytes.toString(StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
