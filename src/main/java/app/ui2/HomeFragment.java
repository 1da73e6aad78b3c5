/*
 * Builds the home screen: it shows a top slider, a horizontal row of categories and a vertical
 * list of posts, optionally filtered by search keywords. onCreateView reads the title and keywords
 * from the arguments, wires the views and adapters, then queues three JSON requests (banner,
 * categories, posts) on the shared request queue. Each request is handed listener objects built
 * around this fragment, which can reach its public fields and lists. submitSearch checks the typed
 * keywords and, when they pass, swaps in a fresh HomeFragment whose arguments carry them.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import app.base.IndexedClickListener;
import app.blog.adapters.CategoryAdapter;
import app.blog.adapters.PostAdapter;
import app.network.JsonRequest;
import app.widget.SearchActionListener;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.SplashActivity;
import com.garlefen.blogingo.app.AppController;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    /**
     * title and keywords are copied from the "theTitle" and "theKeywords" arguments in
     * onCreateView, and keywords is sent as the posts filter.
     */
    public String title, keywords, sliderBlogId, sliderTitle;

    // Post Recycler View
    public RecyclerView postRecyclerView;
    /**
     * Same list instance given to postAdapter, so filling it and notifying the adapter updates the
     * posts list.
     */
    public final ArrayList postItems = new ArrayList<>();
    public PostAdapter postAdapter;

    // Category Recycler View
    public RecyclerView categoryRecyclerView;
    /**
     * Same list instance given to categoryAdapter for the horizontal category row.
     */
    public final ArrayList categoryItems = new ArrayList<>();
    public CategoryAdapter categoryAdapter;

    public ProgressBar progressBar;
    public FrameLayout frameLayout;

    public TextInputEditText keywordsInput;
    public TextInputLayout keywordsLayout;

    public SliderLayout topSlider;

    public String sliderImage, pendingType, pendingLocale, sliderUrl;
    private TreeMap<String, String> pendingImages = new TreeMap<>();

    public HomeFragment() {
        // Required empty public constructor
    }

    // Opens a new home fragment filtered by the typed keywords, or shows why it can't
    public static void submitSearch(HomeFragment fragment) {
        // The empty case is tested before the length check, so blank input gets its own message
        // rather than the length message.
        FragmentActivity activity;
        int messageId;
        if (fragment.keywordsInput.getText().toString().equals("")) {
            activity = fragment.requireActivity();
            messageId = R.string.txt_please_enter_keywords;
        } else {
            // Three characters is the minimum: "ab" (length 2) falls through to the length toast,
            // while "abc" opens a new search screen and returns.
            if (fragment.keywordsInput.getText().toString().length() >= 3) {
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", "Home");
                bundle.putString("theKeywords", fragment.keywordsInput.getText().toString());
                // A new instance is used rather than reloading this one, so the search runs
                // through the normal onCreateView path with the keywords in its arguments.
                Fragment searchFragment = new HomeFragment();
                searchFragment.setArguments(bundle);
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                // The transaction is never added to the back stack, so Back does not bring back
                // the fragment being replaced.
                BackStackRecord fragmentTransaction = new BackStackRecord(supportFragmentManager);
                fragmentTransaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, searchFragment, null, BackStackRecord.OP_REPLACE);
                fragmentTransaction.commitInternal(false);
                return;
            }
            activity = fragment.requireActivity();
            messageId = R.string.txt_keywords_should_be_at_least_3_characters;
        }
        // Both branches that fall through here set messageId, so exactly one toast shows whenever
        // no search opens.
        Toast.makeText(activity, fragment.getString(messageId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Arguments must be set before the view is created; getArguments() returns null otherwise
        // and this line throws.
        title = getArguments().getString("theTitle");
        keywords = getArguments().getString("theKeywords");

        // Set The Actionbar Title
        requireActivity().setTitle(title);

        // The saved "rv_type" preference picks the post list's item style, defaulting to
        // "rv_post_small_image_card" when nothing is stored.
        String rvType = requireActivity().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).getString("rv_type", "rv_post_small_image_card");
        // Initialize Layout Variable
        ConstraintLayout homeFragmentConstraintLayout = view.findViewById(R.id.constraintLayoutHome);

        frameLayout = view.findViewById(R.id.frameLayout);
        frameLayout.setVisibility(View.VISIBLE);

        progressBar = view.findViewById(R.id.progressBarFragmentHome);
        progressBar.setVisibility(View.VISIBLE);

        keywordsInput = view.findViewById(R.id.tv_keywords);

        keywordsLayout = view.findViewById(R.id.til_keywords);

        topSlider = view.findViewById(R.id.topSliderLayout);
        // The slider starts hidden and stays hidden unless the banner response shows it.
        topSlider.setVisibility(View.GONE);

        /* Top Banner Top Slider Layout */

        progressBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);

        // Banner request: type_id 1 in the current locale, at most 6 items.
        JSONObject bannerParameters = new JSONObject();

        try {
            bannerParameters.put("api_id", 1);
            bannerParameters.put("api_key", "YOUR_API_KEY");
            bannerParameters.put("type_id", 1);
            bannerParameters.put("locale", SplashActivity.locale);
            bannerParameters.put("limit", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SliderResponseListener successResponseListener = new SliderResponseListener(this);

        HomePostsResponseListener errorResponseListener = new HomePostsResponseListener(this);

        JsonRequest bannerJsonObjectRequest = new JsonRequest(ApiUrls.bannerUrl, bannerParameters, successResponseListener, errorResponseListener);

        AppController.getInstance().addToRequestQueue(bannerJsonObjectRequest);

        /* Top Banner Top Slider Layout End */

        /* Top Banner Recent Categories Slider Layout Start */

        categoryRecyclerView = view.findViewById(R.id.recyclerViewCategory);
        categoryRecyclerView.setHasFixedSize(true);
        categoryAdapter = new CategoryAdapter(requireActivity(), categoryItems, "rv_category");
        // The list is a final field and outlives a destroyed view, so clearing it drops items left
        // from an earlier view before new responses arrive.
        categoryItems.clear();
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoryRecyclerView.setAdapter(categoryAdapter);

        progressBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);

        // Category request: top-level categories only (parent_id "0"), with type_id "3" in the
        // current locale.
        JSONObject recentCategoriesParameters = new JSONObject();

        try {
            recentCategoriesParameters.put("api_id", "1");
            recentCategoriesParameters.put("api_key", "YOUR_API_KEY");
            recentCategoriesParameters.put("locale", SplashActivity.locale);
            recentCategoriesParameters.put("parent_id", "0");
            recentCategoriesParameters.put("type_id", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CategoriesResponseListener successResponseListener2 = new CategoriesResponseListener(this);

        SliderResponseListener errorResponseListener2 = new SliderResponseListener(this);

        JsonRequest recentCategoriesJsonObjectRequest = new JsonRequest(ApiUrls.categoriesUrl, recentCategoriesParameters, successResponseListener2, errorResponseListener2);

        AppController.getInstance().addToRequestQueue(recentCategoriesJsonObjectRequest);


        /* Top Banner Recent Categories Slider Layout End */

        /* Recent Posts Recycler View Layout Start */

        postRecyclerView = view.findViewById(R.id.recyclerViewPost);
        postRecyclerView.setHasFixedSize(true);
        // rvType from the preference decides how each post row is laid out.
        postAdapter = new PostAdapter(requireActivity(), postItems, rvType);
        postItems.clear();
        postRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        postRecyclerView.setAdapter(postAdapter);

        // Both the end icon and the keyboard action are routed through listeners that receive this
        // fragment, which is how submitSearch-style handling reaches keywordsInput.
        keywordsLayout.setEndIconOnClickListener(new IndexedClickListener(15, this));

        keywordsInput.setOnEditorActionListener(new SearchActionListener(1, this));

        // Pre-fills the search box with the keywords this screen was opened with, so a results
        // screen shows its own query.
        keywordsInput.setText(keywords);

        progressBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);

        // Posts request: up to 40 posts in the current locale, filtered by keywords from the
        // arguments.
        JSONObject postParameters = new JSONObject();

        try {
            postParameters.put("api_id", "1");
            postParameters.put("api_key", "YOUR_API_KEY");
            postParameters.put("locale", SplashActivity.locale);
            postParameters.put("keywords", keywords);
            postParameters.put("limit", 40);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HomePostsResponseListener successResponseListener3 = new HomePostsResponseListener(this);

        CategoriesResponseListener errorResponseListener3 = new CategoriesResponseListener(this);

        JsonRequest postJsonObjectRequest = new JsonRequest(ApiUrls.postsUrl, postParameters, successResponseListener3, errorResponseListener3);

        AppController.getInstance().addToRequestQueue(postJsonObjectRequest);

        /* Recent Posts Recycler View Layout End */
        return view;
    }


}
