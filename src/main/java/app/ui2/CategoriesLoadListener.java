/*
 * Handles the category request for a SubCategoryFragment and then starts the first page of posts.
 * A successful response fills the fragment's category list and shows its card when the list is
 * non-empty. After that, even if parsing failed, it resets the paging state and queues the first
 * posts request. That request's result goes to PostsPagingListener, and its failure comes back
 * here. A network error replaces the screen with a no-network NoItemFragment. All shared state
 * lives in fields of the fragment, which this class reads and writes directly.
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
import app.model.CategoryItem;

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

public final class CategoriesLoadListener implements ResponseListener, ErrorListener {
    public final SubCategoryFragment fragment;

    public CategoriesLoadListener(SubCategoryFragment subCategoryFragment) {
        this.fragment = subCategoryFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Log.d("MyTag", "Volley Error 1: " + volleyError);
        com.google.android.material.datepicker.VolleyErrorLogger.log(volleyError, new StringBuilder("Volley Error 2: "), "MyTag");
        this.fragment.progressBar.setVisibility(View.INVISIBLE);

        String messageTitle = this.fragment.getString(R.string.txt_no_network);
        String messageDescription = this.fragment.getString(R.string.txt_no_network_description);
        String messageButton = this.fragment.getString(R.string.txt_try_again);
        // NoItemFragment receives the page title and message texts as string arguments. The image
        // is passed by its resource name.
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

        // The replacement is not added to the back stack and does not allow reordering, so Back
        // cannot undo it.
        BackStackRecord transaction = new BackStackRecord(fragmentManager);

        transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, frg, null, BackStackRecord.OP_REPLACE);
        transaction.commitInternal(false);

        // This undoes the false that was set before the first posts request, because that request
        // also reports its failures here.
        this.fragment.canLoadMore = true;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        JSONArray tempArray = null;
        try {
            // A missing "data" or "categories" throws JSONException. The catch below then skips
            // straight to loading posts.
            tempArray = jsonObject.getJSONObject("data").getJSONArray("categories");

            // hasCategories marks that categories exist. It keeps the posts listeners from showing the
            // no-data screen even when the category has no posts. The card stays hidden when the
            // list is empty.
            if(tempArray.length()>0){
                this.fragment.hasCategories = true;
                this.fragment.cardView.setVisibility(View.VISIBLE);
            }


            int x = 0;
            while (x < tempArray.length()) {
                // getString throws on any missing field, so one incomplete category ends the loop.
                // Categories added before it stay in the list.
                JSONObject hit = tempArray.getJSONObject(x);


                CategoryItem categoryItem = new CategoryItem();
                categoryItem.id = hit.getString("id");
                categoryItem.parentId = hit.getString("parent_id");
                categoryItem.typeId = hit.getString("type_id");
                categoryItem.title = hit.getString("title");
                categoryItem.image = hit.getString("image");
                hit.getString("color");

                this.fragment.categoryItems.add(categoryItem);
                // Notifying after every item redraws the list once per category. The final list is
                // the same as with one call after the loop.
                this.fragment.categoryAdapter.notifyDataSetChanged();
                x++;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            Toast.makeText(this.fragment.requireActivity(), "Volley Catch Error: " + e, Toast.LENGTH_LONG).show();
        }

        // This runs whether parsing succeeded or not.
        this.fragment.progressBar.setVisibility(View.INVISIBLE);

        // categories are in place, now load the first page of posts
        this.fragment.lastPostId = "0";
        // Blocks scroll-triggered requests until the first page answers.
        // PostsPagingListener.onResponse or the error handler here sets it back to true.
        this.fragment.canLoadMore = false;

            // loading:
            this.fragment.progressBar.setVisibility(View.VISIBLE);

            JSONObject params = new JSONObject();
            try {
                params.put("api_id", "YOUR_API_ID");
                params.put("api_key", "YOUR_API_KEY");
                params.put("locale", SplashActivity.locale);
                params.put("category_id", this.fragment.categoryId);
                // This first request sends "0". Scroll requests later send the id of the last post
                // shown instead.
                params.put("last_id", this.fragment.lastPostId);
                params.put("limit", 40);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest getRequest = new JsonObjectRequest(ApiUrls.POSTS_URL, params,
                    new PostsPagingListener(fragment), new CategoriesLoadListener(fragment));
            AppController.getInstance().addToRequestQueue(getRequest);
    }
}
