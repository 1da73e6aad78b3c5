/*
 * Receives the pages after the first one, which PostsPagingListener requests on scroll, and
 * appends their posts to the fragment's list. It enables paging again and sets hasPosts when a
 * page has posts. It shows the no-data screen when neither categories nor posts have arrived,
 * using the same parsing as PostsPagingListener.onResponse. Its error handler only logs the error
 * and hides the progress bar.
 */
package app.ui2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.ApiUrls;
import app.model.PostItem;

import com.garlefen.blogingo.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volley.ErrorListener;
import volley.ResponseListener;
import volley.VolleyError;

public final class PostsResponseListener implements ErrorListener, ResponseListener {
    public final SubCategoryFragment fragment;

    public PostsResponseListener(SubCategoryFragment subCategoryFragment) {
        this.fragment = subCategoryFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Log.d("MyTag", "Volley Error 1: " + volleyError);
        com.google.android.material.datepicker.VolleyErrorLogger.log(volleyError, new StringBuilder("Volley Error 2: "), "MyTag");
        // Only hides the progress bar. canLoadMore is left as it is.
        this.fragment.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        JSONArray tempArray = null;
        // This is set before parsing, so the next scroll can request a page even when this
        // response fails to parse.
        this.fragment.canLoadMore = true;

        Log.d("MyTag", "Volley Response: " + this.fragment.categoryId);



        try {
            // A missing "data" or "posts" throws and jumps to the catch, so nothing is added.
            tempArray = jsonObject.getJSONObject("data").getJSONArray("posts");

            // Nothing here sets it back to false, so an empty later page cannot bring up the
            // no-data screen.
            if(tempArray.length()>0){
                this.fragment.hasPosts = true;
            }
            // Shows the no-data screen only when neither categories (hasCategories) nor any posts
            // (hasPosts) have arrived. With & both flags are evaluated, which for booleans gives the
            // same result as &&.
            if(!this.fragment.hasCategories & !this.fragment.hasPosts){
                String messageTitle = this.fragment.getString(R.string.txt_no_data);
                String messageDescription = this.fragment.getString(R.string.txt_no_data_description);
                String messageButton = this.fragment.getString(R.string.txt_go_back);
                final String theTitle = this.fragment.title;

                Fragment frg = new NoItemFragment();
                Bundle data = new Bundle();
                data.putString("theTitle", theTitle);
                data.putString("messageImage", "img_no_data_found");
                data.putString("messageTitle", messageTitle);
                data.putString("messageDescription", messageDescription);
                data.putString("messageButton", messageButton);
                frg.setArguments(data);

                FragmentManager fragmentManager = this.fragment.getParentFragmentManager();
                // The screen is committed without a back-stack entry, and the method carries on
                // afterwards. With hasPosts false the array is empty, so the loop below adds
                // nothing.
                BackStackRecord transaction = new BackStackRecord(fragmentManager);

                transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, frg, null, BackStackRecord.OP_REPLACE);
                transaction.commitInternal(false);
            }


            // Posts are appended after those already shown. lastPostId ends as the id of the last
            // post here and becomes last_id for the next page.
            int x = 0;
            while (x < tempArray.length()) {
                JSONObject hit = tempArray.getJSONObject(x);


                PostItem postItem = new PostItem();
                postItem.id = hit.getString("id");
                postItem.title = hit.getString("title");
                postItem.image = hit.getString("image");
                postItem.categoryTitle = hit.getString("category_title");
                String createdAt = hit.getString("created_at");//gettin date from api
                // The fragment's context is passed here, and it is null once the fragment is
                // detached.
                postItem.createdAt = ApiUrls.formatDate(this.fragment.getContext(), createdAt);
                postItem.views = hit.getString("views");

                // An empty page leaves lastPostId unchanged, so the next scroll sends the same
                // last_id again.
                this.fragment.lastPostId = hit.getString("id");
                this.fragment.postItems.add(postItem);
                this.fragment.postAdapter.notifyDataSetChanged();

                x++;
            }

        } catch (JSONException e) {
            // Posts before a malformed one stay added, and lastPostId names the last of them.
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            Toast.makeText(this.fragment.requireActivity(), "Volley Catch Error: " + e, Toast.LENGTH_LONG).show();
        }

        // This runs after both success and a parse failure.
        this.fragment.progressBar.setVisibility(View.INVISIBLE);
    }

}
