/*
 * Handles the reply to a posts request for HomeFragment. An empty data.posts array replaces the
 * main container with a NoItemFragment that shows a no-data message and a go-back button.
 * Otherwise each entry becomes a PostItem with a formatted creation date and is appended to
 * postItems, with the adapter refreshed. On a parsed reply, a parse failure or a network error,
 * the progress bar and frame overlay end up hidden.
 */
package app.ui2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.api.ApiUrls;
import app.blog.models.PostItem;
import com.garlefen.blogingo.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volley.ErrorListener;
import volley.Listener;
import volley.VolleyError;

public final class HomePostsResponseListener implements ErrorListener, Listener {

    public final HomeFragment fragment;

    public HomePostsResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Unlike the categories error, no fallback screen is shown here; the error is only logged
        // and the loading views are hidden.
        HomeFragment fragment = this.fragment;
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.frameLayout.setVisibility(View.INVISIBLE);
        Log.d("MyTag", "Volley Error 1: " + error);
        com.google.android.material.datepicker.VolleyErrorLogger.log(error, new StringBuilder("Volley Error 2: "), "MyTag");
    }

    @Override
    public final void onResponse(Object arg) {
        String createdAt;
        JSONObject response = (JSONObject) arg;
        HomeFragment fragment = this.fragment;
        
        try {
            JSONArray jsonArray = response.getJSONObject("data")
                    .getJSONArray("posts");
            
            // The empty case does not return: the loop below simply runs zero times, and the
            // loading views are still hidden after the try block.
            if (jsonArray.length() == 0) {
                String postsNoData = fragment.getString(R.string.txt_no_data);
                String postsNoDataDescription = fragment.getString(R.string.txt_no_data_description);
                String postsNoDataGoBack = fragment.getString(R.string.txt_go_back);

                androidx.fragment.app.Fragment fragmentNoData = new NoItemFragment();
                Bundle bundleNoData = new Bundle();
                bundleNoData.putString("theTitle", fragment.title);
                bundleNoData.putString("messageImage", "img_no_data_found");
                bundleNoData.putString("messageTitle", postsNoData);
                bundleNoData.putString("messageDescription", postsNoDataDescription);
                bundleNoData.putString("messageButton", postsNoDataGoBack);
                fragmentNoData.setArguments(bundleNoData);

                // Committed the same way as the no-network screen: a replace in
                // mainActivityRelativeLayoutContainer on the parent manager, with state loss not
                // allowed.
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                BackStackRecord fragmentTransactionPosts = new BackStackRecord(fragmentManager);

                fragmentTransactionPosts.doAddOp(
                        R.id.mainActivityRelativeLayoutContainer,
                        fragmentNoData,
                        null,
                        BackStackRecord.OP_REPLACE);

                fragmentTransactionPosts.commitInternal(false);
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                PostItem postItem = new PostItem();
                // Every key read here must be present; a missing one throws, stops the loop and
                // leaves only the earlier posts in the list. For example, with 5 posts where the
                // fourth lacks views, posts one to three are shown.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                postItem.id = jsonObject.getString("id");
                postItem.title = jsonObject.getString("title");
                postItem.image = jsonObject.getString("image");
                postItem.categoryTitle = jsonObject.getString("category_title");

                // When getContext() returns null, created_at is kept as the raw server string instead
                // of going through ApiUrls.formatDate.
                if (fragment.getContext() != null) {
                    createdAt = ApiUrls.formatDate(fragment.getContext(), jsonObject.getString("created_at"));
                } else {
                    createdAt = jsonObject.getString("created_at");
                }

                postItem.createdAt = createdAt;
                postItem.views = jsonObject.getString("views");

                // The adapter is told the whole data set changed after each single add, so it
                // redraws once per post.
                fragment.postItems.add(postItem);
                fragment.postAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            Toast.makeText(fragment.requireActivity(), "Volley Catch Error: " + e, Toast.LENGTH_LONG).show();
        }
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.frameLayout.setVisibility(View.INVISIBLE);
    }
}
