/*
 * Shows one category's sub-categories as a vertical list, with a second vertical list for posts,
 * both inside a NestedScrollView. From its arguments it takes the title, category id and type id.
 * It asks the categories endpoint for entries under that category, with a CategoriesLoadListener
 * for the reply and a PostsResponseListener for errors. A PostsPagingListener is set on the scroll
 * view.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import app.blog.adapters.CategoryAdapter;
import app.blog.adapters.PostAdapter;
import app.blog.models.CategoryItem;
import app.blog.models.PostItem;
import com.google.android.material.card.MaterialCardView;
import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.SplashActivity;
import com.garlefen.blogingo.app.AppController;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import toolbox.JsonObjectRequest;

public class SubCategoryFragment extends Fragment {

    /**
     * categoryId and typeId come from the arguments and are sent in the request as parent_id and
     * type_id.
     */
    public String categoryId;
    public String typeId;
    public String title;

    //Categories
    public String lastPostId = "0";
    public final ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public RecyclerView recyclerView;

    //Posts
    public Boolean hasCategories = false;
    public Boolean hasPosts = false;
    public final ArrayList<PostItem> postItems = new ArrayList<>();
    public PostAdapter postAdapter;
    public RecyclerView postsRecyclerView;

    public NestedScrollView nestedScrollView;
    public MaterialCardView cardView;
    public ProgressBar progressBar;
    public boolean canLoadMore = true;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sub_category, container, false);
        // The arguments must hold theTitle, categoryId and typeId; with no arguments at all, the
        // getString calls throw on the null bundle.
        Bundle bundle = getArguments();

        title = bundle.getString("theTitle");
        requireActivity().setTitle(title);

        categoryId = bundle.getString("categoryId");
        typeId = bundle.getString("typeId");

        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        cardView = view.findViewById(R.id.materialCardViewSubCategory);
        progressBar = view.findViewById(R.id.progressBarFragmentSubCategory);

        // Categories Recycler View
        recyclerView = view.findViewById(R.id.recyclerViewSubCategory);
        recyclerView.setHasFixedSize(true);

        categoryAdapter = new CategoryAdapter(requireActivity(), categoryItems,"rv_row");
        // This is the same list object the adapter holds, so clearing it empties the adapter too
        // and removes rows kept from an earlier view of this fragment.
        categoryItems.clear();

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(categoryAdapter);
        recyclerView.setNestedScrollingEnabled(true);

        // Get Categories
        progressBar.setVisibility(View.VISIBLE);

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("api_id", "1");
            jsonBody.put("api_key", "YOUR_API_KEY");
            jsonBody.put("locale", SplashActivity.locale);
            jsonBody.put("parent_id", categoryId);
            jsonBody.put("type_id", typeId);
        } catch (JSONException e) {
            // A failed put is only printed; the request is still sent with the keys added before
            // it.
            e.printStackTrace();
        }

        CategoriesLoadListener loadListener = new CategoriesLoadListener(this);

        PostsResponseListener responseListener = new PostsResponseListener(this);

        // The first listener gets the reply and the second gets errors, matching the order in
        // which CategoryFragment passes its own reply and error listeners.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(ApiUrls.categoriesUrl, jsonBody, loadListener, responseListener);

        AppController.getInstance().addToRequestQueue(jsonRequest);

        // Posts Recycler View
        String defaultRowType = requireActivity().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).getString("rv_type", "rv_post_small_image_card");

        postsRecyclerView = view.findViewById(R.id.recyclerViewPostByCategory);
        postsRecyclerView.setHasFixedSize(true);

        postAdapter = new PostAdapter(requireActivity(), postItems, defaultRowType);
        // Cleared after the adapter is built, for the same reason as categoryItems.
        postItems.clear();

        postsRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        postsRecyclerView.setAdapter(postAdapter);
        postsRecyclerView.setNestedScrollingEnabled(true);

        // On Scroll
        nestedScrollView.setOnScrollChangeListener(new PostsPagingListener(this));

        return view;
    }
}
