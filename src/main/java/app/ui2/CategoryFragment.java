/*
 * Shows a grid of categories. It reads its title from the arguments, shows a progress bar, wires
 * the categoryItems list to a CategoryAdapter in rv_grid mode, then queues a JSON request to the
 * categories endpoint through AppController's request queue. The reply goes to a
 * ScreenRequestListener and errors to a CallbackDispatcher, both built with an index (11 and 10)
 * and this fragment.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import app.blog.adapters.CategoryAdapter;
import app.blog.models.CategoryItem;
import app.ui.CallbackDispatcher;
import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.SplashActivity;
import com.garlefen.blogingo.app.AppController;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import toolbox.JsonObjectRequest;

public class CategoryFragment extends Fragment {

    /**
     * Taken from the theTitle argument and also set as the activity title.
     */
    public String title;

    //Categories
    public final ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        Bundle bundle = getArguments();

        // Arguments must be set before the view is created; with none, getString on the null
        // bundle throws.
        title = bundle.getString("theTitle");
        requireActivity().setTitle(title);

        ConstraintLayout constraintLayout = view.findViewById(R.id.constraintLayoutCategory);
        progressBar = view.findViewById(R.id.progressBarFragmentCategory);

        progressBar.setVisibility(View.VISIBLE);

        // Categories Recycler View
        recyclerView = view.findViewById(R.id.recyclerViewCategory);
        recyclerView.setHasFixedSize(true);

        categoryAdapter = new CategoryAdapter(requireActivity(), categoryItems,"rv_grid");
        // The adapter holds this same list object, so clearing it after construction still empties
        // what the adapter shows; it drops items left over from an earlier view of this fragment
        // instance, since the list is a field that outlives the view.
        categoryItems.clear();

        recyclerView.setLayoutManager(new GridLayoutManager());
        recyclerView.setAdapter(categoryAdapter);

        // Get Category
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("api_id", "1");
            jsonBody.put("api_key", "YOUR_API_KEY");
            jsonBody.put("locale", SplashActivity.locale);
            // Unlike SubCategoryFragment, parent_id and type_id are fixed here rather than taken
            // from the arguments.
            jsonBody.put("parent_id", "0");
            jsonBody.put("type_id", "3");
        } catch (JSONException e) {
            // A failed put is only printed; the request is still sent with whatever keys were
            // added before it.
            e.printStackTrace();
        }

        androidx.fragment.app.ScreenRequestListener responseListener = new androidx.fragment.app.ScreenRequestListener(11, this);

        CallbackDispatcher errorListener = new CallbackDispatcher(10, this);

        JsonObjectRequest jsonRequest = new JsonObjectRequest(ApiUrls.categoriesUrl, jsonBody, responseListener, errorListener);

        // Sending is asynchronous; the view is returned at once with the progress bar still
        // visible.
        AppController.getInstance().addToRequestQueue(jsonRequest);

        return view;
    }
}
