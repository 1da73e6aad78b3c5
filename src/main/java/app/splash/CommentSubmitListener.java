/*
 * Handles the reply to a posted comment and, as an error listener, request failures on the post
 * screen. Both paths end by enabling the add-comment button again; the failure path also hides the
 * loading views.
 */
package app.splash;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.PostDetailsActivity;

import volley.ErrorListener;
import volley.Listener;
import volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to the post screen's requests: the reply to an added comment, and the failure of the
 * details request or of the comment request.
 */
public final class CommentSubmitListener implements Listener, ErrorListener {
    public final PostDetailsActivity activity;

    public CommentSubmitListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object object) {
        try {
            ((JSONObject) object).getJSONObject("data").getJSONArray("comments").getJSONObject(0);
            Toast.makeText(activity, R.string.txt_your_comment_added_successfully, Toast.LENGTH_LONG).show();
            activity.commentInput.setText("");
            if (activity.commentCount != null) {
                // The stored count is a decimal string that goes up by one, "12" becoming "13"; a
                // null count is left alone.
                activity.commentCount = String.valueOf(Integer.parseInt(activity.commentCount) + 1);
            }
        } catch (JSONException e) {
            Toast.makeText(activity, "" + object, Toast.LENGTH_LONG).show();
            Log.d("MyTag", "Volley Catch Error: " + e);
        }
        activity.addCommentButton.setEnabled(true);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.d("MyTag", "Volley Error: " + error);
        Toast.makeText(activity, R.string.txt_network_connection_error, Toast.LENGTH_LONG).show();
        // Hides the progress bar and the content frame, so a failed load does not stay in its
        // loading state.
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.contentFrame.setVisibility(View.GONE);
        activity.addCommentButton.setEnabled(true);
    }
}
