/*
 * Shows a list of content pages plus four fixed links for terms, privacy, about and advertising.
 * onCreateView reads the title, sets it on the activity, hides the page card, shows the progress
 * indicators and binds an empty list to the adapter. It then queues a pages request and wires each
 * link to a PageLinkClickListener with its own action code. The listeners receive this fragment
 * and reach its public fields.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import app.blog.adapters.ContentAdapter;
import app.network.JsonRequest;
import app.ui.CallbackDispatcher;

import com.google.android.material.card.MaterialCardView;
import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.SplashActivity;
import com.garlefen.blogingo.app.AppController;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PageFragment extends Fragment {

    /**
     * Set from the "theTitle" argument, and overwritten by PageLinkClickListener with the title of
     * the page it opens.
     */
    public String title;

    // Page RecyclerView Layout
    public RecyclerView pageRecyclerView;

    // Item Array List
    public final ArrayList pageItems = new ArrayList<>();

    public ContentAdapter pageAdapter;

    public ProgressBar progressBar;
    public FrameLayout frameLayout;
    public MaterialCardView pageCard;

    public LinearLayout termsLayout, privacyLayout, aboutLayout, advertisementLayout;

    public PageFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);

        // The arguments Bundle must be set with "theTitle"; getArguments() returns null otherwise.
        title = getArguments().getString("theTitle");

        // Set The Actionbar Title
        requireActivity().setTitle(title);

        pageCard = view.findViewById(R.id.materialCardViewPage);
        // The card starts hidden while the progress bar and frame are shown.
        pageCard.setVisibility(View.GONE);

        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        frameLayout = view.findViewById(R.id.frameLayout);
        frameLayout.setVisibility(View.VISIBLE);

        pageRecyclerView = view.findViewById(R.id.recyclerViewPage);
        pageRecyclerView.setHasFixedSize(true);
        pageAdapter = new ContentAdapter(requireActivity(), pageItems, 1);
        // The list is a final field that outlives a destroyed view, so clearing it drops items
        // from an earlier view.
        pageItems.clear();
        pageRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        pageRecyclerView.setAdapter(pageAdapter);

        progressBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);

        // Pages request: type 1 in the current locale, with up to 100 items.
        JSONObject parameters = new JSONObject();

        try {
            parameters.put("api_id", "1");
            parameters.put("api_key", "YOUR_API_KEY");
            parameters.put("type", 1);
            parameters.put("locale", SplashActivity.locale);
            parameters.put("limit", 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        androidx.fragment.app.ScreenRequestListener successResponseListener = new androidx.fragment.app.ScreenRequestListener(15, this);

        CallbackDispatcher errorResponseListener = new CallbackDispatcher(14, this);

        JsonRequest jsonObjectRequest = new JsonRequest(ApiUrls.pagesUrl, parameters, successResponseListener, errorResponseListener);

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        termsLayout = view.findViewById(R.id.lnl_terms);
        privacyLayout = view.findViewById(R.id.lnl_privacy);
        aboutLayout = view.findViewById(R.id.lnl_about);
        advertisementLayout = view.findViewById(R.id.lnl_advertisement);

        // Codes 0 to 3 select terms, privacy, about and advertising in PageLinkClickListener.
        termsLayout.setOnClickListener(new PageLinkClickListener(this, 0));
        privacyLayout.setOnClickListener(new PageLinkClickListener(this, 1));
        aboutLayout.setOnClickListener(new PageLinkClickListener(this, 2));
        advertisementLayout.setOnClickListener(new PageLinkClickListener(this, 3));

        return view;
    }
}
