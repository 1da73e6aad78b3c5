/*
 * Reads the first post from data.posts, keeps its fields on PostDetailsActivity and puts them into
 * the screen's views. The image is loaded with Glide and the body goes into a WebView wrapped by
 * page. Parsing and display share one try block, so a missing key stops the rest and the error is
 * shown in a toast. The progress bar and content frame are hidden on either path.
 */
package app.splash;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.PostDetailsActivity;
import com.garlefen.blogingo.activity.SplashActivity;

import config.ApiUrls;

import volley.ErrorListener;
import volley.Listener;
import volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a post's details (data.posts[0]) and keeps them on the activity; as the ads request's error
 * listener, it hides the ads card.
 */
public final class PostDetailsResponseListener implements Listener, ErrorListener {
    public final PostDetailsActivity activity;

    public PostDetailsResponseListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object object) {
        PostDetailsActivity activity = this.activity;
        try {
            JSONObject post = ((JSONObject) object).getJSONObject("data").getJSONArray("posts").getJSONObject(0);
            activity.postTitle = post.getString("title");
            activity.postCategory = post.getString("category_title");
            activity.postAuthor = post.getString("author");
            activity.postDate = ApiUrls.formatDate(activity, post.getString("created_at"));
            activity.postViews = post.getString("views");
            // The image value is appended to ApiUrls.postImageBase to form the full address.
            activity.postImageUrl = ApiUrls.postImageBase + post.getString("image");
            // Kept as text; CommentSubmitListener adds one to it after a comment is posted.
            activity.commentCount = post.getString("comments");

            activity.titleView.setText(activity.postTitle);
            activity.categoryView.setText(activity.postCategory);
            activity.dateView.setText(activity.postDate);
            activity.viewsView.setText(activity.postViews);
            // Shown as the comments label followed by the count in brackets, for example "<label>
            // (12)".
            activity.showCommentsView.setText(activity.getString(R.string.txt_comments) + " (" + activity.commentCount + ")");
            Glide.getRetriever(activity).get(activity).load(activity.postImageUrl).into(activity.imageView);
            // Uses a null base URL, and the page is given UTF-8 both as the MIME charset and as
            // the encoding.
            activity.contentWebView.loadDataWithBaseURL(null, page(post.getString("content")), "text/html; charset=UTF-8", "utf-8", null);
        } catch (JSONException e) {
            Log.d("MyTag", "Volley Catch Error: " + e);
            Toast.makeText(activity, "Volley Catch Error: " + e, Toast.LENGTH_LONG).show();
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.contentFrame.setVisibility(View.GONE);
    }

    /** The post's HTML in the same page as the placeholder: the language's direction and the custom font. */
    public static String page(String content) {
        // Inserts SplashActivity.textDirection into both the html dir attribute and the CSS
        // direction, so a right-to-left value lays the body out from the right. The font is read
        // from the app's assets folder.
        return "<html dir='" + SplashActivity.textDirection + "'><head><style type=\"text/css\">@font-face "
                + "{font-family: MyFont;src: url(\"file:///android_asset/fonts/custom.ttf\")}body"
                + "{font-family: MyFont;color: #424242; text-align:justify; direction:" + SplashActivity.textDirection
                + "; line-height:24px;}</style></head><body>" + content + "</body></html>";
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.d("MyTag", "Volley Error: " + error);
        activity.adCard.setVisibility(View.GONE);
    }
}
