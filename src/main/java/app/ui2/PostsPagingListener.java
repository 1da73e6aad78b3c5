/*
 * Drives post loading for a SubCategoryFragment. Its onResponse handles the first page that
 * CategoriesLoadListener requests. Its scroll callback requests later pages when the user scrolls
 * down to the bottom; those pages go to PostsResponseListener, and their errors come back here.
 * The fragment's canLoadMore flag is cleared before each scroll request and set again by the
 * response or error handlers, so scroll events cannot send a second page request while one is
 * pending. Together, hasCategories and hasPosts decide whether a no-data screen replaces the list.
 */
package app.ui2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.ApiUrls;
import app.model.PostItem;

import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.SplashActivity;
import com.garlefen.blogingo.app.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import toolbox.JsonObjectRequest;
import volley.ErrorListener;
import volley.ResponseListener;
import volley.VolleyError;
import widget.ScrollChangeListener;

public final class PostsPagingListener implements ScrollChangeListener, ResponseListener, ErrorListener {
    public final SubCategoryFragment fragment;

    public PostsPagingListener(SubCategoryFragment subCategoryFragment) {
        this.fragment = subCategoryFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Log.d("MyTag", "Volley Error 1: " + volleyError);
        com.google.android.material.datepicker.VolleyErrorLogger.log(volleyError, new StringBuilder("Volley Error 2: "), "MyTag");

        // A failed page replaces the list with the no-network screen, just as a failed first page
        // does in CategoriesLoadListener.
        this.fragment.progressBar.setVisibility(View.INVISIBLE);

        String messageTitle = this.fragment.getString(R.string.txt_no_network);
        String messageDescription = this.fragment.getString(R.string.txt_no_network_description);
        String messageButton = this.fragment.getString(R.string.txt_try_again);
        String theTitle = this.fragment.title;
        Fragment frg = new NoItemFragment();
        Bundle data = new Bundle();
        data.putString("theTitle", theTitle);
        data.putString("messageImage", "img_no_internet_satellite");
        data.putString("messageTitle", messageTitle);
        data.putString("messageDescription", messageDescription);
        data.putString("messageButton", messageButton);
        frg.setArguments(data);

        FragmentManager fragmentManager = this.fragment.getParentFragmentManager();

        // This replacement has no back-stack entry, so Back does not reverse it.
        BackStackRecord transaction = new BackStackRecord(fragmentManager);

        transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, frg, null, BackStackRecord.OP_REPLACE);
        transaction.commitInternal(false);

        // Paging is enabled again, so a later scroll can send another request.
        this.fragment.canLoadMore = true;
    }

    @Override
    public final void onResponse(Object object) {


        JSONObject jsonObject = (JSONObject) object;
        JSONArray tempArray = null;
        // This is set before parsing, so paging is allowed again even if the parsing below throws.
        this.fragment.canLoadMore = true;

        Log.d("MyTag", "Volley Response: " + this.fragment.categoryId);



        try {
            // A missing "data" or "posts" throws here, which leaves hasPosts and the list
            // unchanged.
            tempArray = jsonObject.getJSONObject("data").getJSONArray("posts");

            // hasPosts is set once any page has returned posts. Nothing here clears it again.
            if(tempArray.length()>0){
                this.fragment.hasPosts =true;
            }
            // The no-data screen appears only when no categories arrived (hasCategories) and no posts
            // ever arrived (hasPosts). Both operands are booleans, so the non-short-circuit & gives
            // the same result as &&.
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
                // The screen is replaced without a back-stack entry, and the method carries on
                // afterwards. In this case hasPosts is false, so the array is empty and the loop
                // below adds nothing.
                BackStackRecord transaction = new BackStackRecord(fragmentManager);

                transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, frg, null, BackStackRecord.OP_REPLACE);
                transaction.commitInternal(false);
            }


            // Every post is appended in order. lastPostId keeps the id of the last one, and the next
            // request sends it as last_id. For example, a page ending with id "120" makes the next
            // request ask for posts after "120".
            int x = 0;
            while (x < tempArray.length()) {
                JSONObject hit = tempArray.getJSONObject(x);


                PostItem postItem = new PostItem();
                postItem.id = hit.getString("id");
                postItem.title = hit.getString("title");
                postItem.image = hit.getString("image");
                postItem.categoryTitle = hit.getString("category_title");
                String createdAt = hit.getString("created_at");//gettin date from api
                // formatDate gets the fragment's context, which is null if the fragment is no
                // longer attached.
                postItem.createdAt = ApiUrls.formatDate(this.fragment.getContext(), createdAt);
                postItem.views = hit.getString("views");

                // Overwritten on every item, so after the loop it holds the last post's id. An
                // empty page leaves the previous value in place.
                this.fragment.lastPostId = hit.getString("id");
                this.fragment.postItems.add(postItem);
                // Notifying after each item redraws the list once per post. The final content is
                // the same as with one call after the loop.
                this.fragment.postAdapter.notifyDataSetChanged();

                x++;
            }

        } catch (JSONException e) {
            // Posts parsed before the failing one stay in the list, and lastPostId points at the
            // last of them.
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            Toast.makeText(this.fragment.requireActivity(), "Volley Catch Error: " + e, Toast.LENGTH_LONG).show();
        }

        // The progress bar is hidden after both success and a parse failure.
        this.fragment.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollY, int oldScrollY) {
        // The last child is the scrolling content. Its height minus the viewport height is the
        // deepest reachable offset. For example, 3000 px of content in a 1000 px view needs scrollY
        // >= 2000.
        View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
        // getChildAt returns null when the scroll view has no children, and then nothing is
        // requested.
        if (view != null) {
            // scrolled down to the bottom: request the next page unless one is already loading
            if (scrollY > oldScrollY && scrollY >= view.getMeasuredHeight() - nestedScrollView.getMeasuredHeight() && this.fragment.canLoadMore) {

                // Cleared before sending, so further scroll events in the same gesture fail the
                // check above and do not queue a second request.
                this.fragment.canLoadMore = false;

                // loading:
                this.fragment.progressBar.setVisibility(View.VISIBLE);

                JSONObject params = new JSONObject();
                try {
                    params.put("api_id", "YOUR_API_ID");
                    params.put("api_key", "YOUR_API_KEY");
                    params.put("locale", SplashActivity.locale);
                    params.put("category_id", this.fragment.categoryId);
                    // Sends the id that the previous response stored as the last post shown.
                    params.put("last_id", this.fragment.lastPostId);
                    params.put("limit", 40);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Pages go to PostsResponseListener. Failures come back to onErrorResponse here,
                // which shows the no-network screen and enables paging again.
                JsonObjectRequest getRequest = new JsonObjectRequest(ApiUrls.POSTS_URL, params,
                        new PostsResponseListener(fragment), new PostsPagingListener(fragment));
                AppController.getInstance().addToRequestQueue(getRequest);

            }
        }
    }

}
