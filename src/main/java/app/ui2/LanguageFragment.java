/*
 * Shows a list of available languages under a toolbar with an up button. onCreateView reads the
 * title from the arguments, installs the toolbar as the activity's action bar, hides the language
 * card, shows the progress bar and binds an empty list to the adapter. It then queues one JSON
 * request for the languages. Its response and error listeners receive this fragment and so can
 * reach its public list, adapter and views.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import app.base.IndexedClickListener;
import app.base.ToolbarActivity;
import app.blog.adapters.DetailListAdapter;
import app.json.ResponseHandler;
import app.network.JsonRequest;

import com.google.android.material.card.MaterialCardView;
import com.garlefen.blogingo.R;
import com.garlefen.blogingo.app.AppController;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageFragment extends Fragment {

    /**
     * Read from the "theTitle" argument and shown as the action bar title.
     */
    public String title;
    public Toolbar toolbar;

    // Language RecyclerView
    public RecyclerView languageRecyclerView;
    public DetailListAdapter languageAdapter;
    /**
     * Backing list shared with languageAdapter; response handling fills it.
     */
    public final ArrayList languageItems = new ArrayList<>();

    public ProgressBar progressBar;
    public MaterialCardView languageCard;


    public LanguageFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The arguments Bundle must be set with "theTitle", since getArguments() returns null
        // otherwise.
        View view = inflater.inflate(R.layout.fragment_language, container, false);

        title = getArguments().getString("theTitle");


        /* Toolbar Layout */
        toolbar = view.findViewById(R.id.toolbar);
        ((ToolbarActivity) requireActivity()).setSupportActionBar(toolbar);

        ((ToolbarActivity) requireActivity()).getSupportActionBar().setTitle(title);

        ((ToolbarActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((ToolbarActivity) requireActivity()).getSupportActionBar().showHomeButton();

        // The toolbar setup above casts requireActivity() to ToolbarActivity. Anything else throws
        // ClassCastException.
        toolbar.setNavigationOnClickListener(new IndexedClickListener(16, this));
        /*  Toolbar Layout End */

        languageCard = view.findViewById(R.id.materialCardViewLanguage);
        // The card starts hidden while the progress bar shows, so an empty list is not shown
        // before data arrives.
        languageCard.setVisibility(View.GONE);

        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        /* Language Recycler Layout */
        languageRecyclerView = view.findViewById(R.id.recyclerViewLanguage);
        languageRecyclerView.setHasFixedSize(true);
        languageAdapter = new DetailListAdapter(requireActivity(), languageItems, 1);
        // Because the list is a final field, it survives view re-creation; clearing it removes
        // items from an earlier view.
        languageItems.clear();
        languageRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        languageRecyclerView.setAdapter(languageAdapter);

        // Unlike the other screens' requests, this one sends no locale or limit, only api_id and
        // api_key.
        JSONObject languageParameters = new JSONObject();

        try {
            languageParameters.put("api_id", "1");
            languageParameters.put("api_key", "YOUR_API_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseHandler successResponseListener = new ResponseHandler(7, this);

        androidx.fragment.app.ScreenRequestListener errorResponseListener = new androidx.fragment.app.ScreenRequestListener(14, this);

        JsonRequest languageJsonObjectRequest = new JsonRequest(ApiUrls.languagesUrl, languageParameters, successResponseListener, errorResponseListener);

        AppController.getInstance().addToRequestQueue(languageJsonObjectRequest);

        /*  Language Recycler Layout End */

        return view;
    }
}
