/*
 * Handles the JSON reply or the network error of a categories request on behalf of a HomeFragment.
 * On success each entry of data.categories becomes a CategoryItem that is appended to the
 * fragment's categoryItems, and categoryAdapter is refreshed. On a network error the main
 * container is swapped for a NoItemFragment showing a no-network message with a try-again button.
 * Both paths hide the fragment's progressBar and frameLayout, so the loading overlay goes away
 * whatever the outcome.
 */
package app.ui2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.blog.models.CategoryItem;
import com.garlefen.blogingo.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volley.ErrorListener;
import volley.Listener;
import volley.VolleyError;

public final class CategoriesResponseListener implements Listener, ErrorListener {

    /**
     * Fragment whose views, list and adapter both callbacks update; it is fixed when the listener
     * is built.
     */
    public final HomeFragment fragment;

    public CategoriesResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.d("MyTag", "Volley Error 1: " + error);
        com.google.android.material.datepicker.VolleyErrorLogger.log(error, new StringBuilder("Volley Error 2: "), "MyTag");

        HomeFragment fragment = this.fragment;
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.frameLayout.setVisibility(View.INVISIBLE);

        String messageTitle = fragment.getString(R.string.txt_no_network);
        String messageDescription = fragment.getString(R.string.txt_no_network_description);
        String messageButton = fragment.getString(R.string.txt_try_again);

        // All five arguments are strings, and messageImage is passed as a name rather than a
        // resource id; theTitle carries the fragment's own title over to the replacement screen.
        androidx.fragment.app.Fragment fragmentNoNetwork = new NoItemFragment();
        Bundle bundleNoNetwork = new Bundle();
        bundleNoNetwork.putString("theTitle", fragment.title);
        bundleNoNetwork.putString("messageImage", "img_no_internet_satellite");
        bundleNoNetwork.putString("messageTitle", messageTitle);
        bundleNoNetwork.putString("messageDescription", messageDescription);
        bundleNoNetwork.putString("messageButton", messageButton);
        fragmentNoNetwork.setArguments(bundleNoNetwork);

        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        // The transaction is built directly on the parent's FragmentManager and replaces whatever
        // currently sits in mainActivityRelativeLayoutContainer, so the no-network screen takes
        // that content's place.
        BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
        fragmentTransaction.doAddOp(
                R.id.mainActivityRelativeLayoutContainer,
                fragmentNoNetwork,
                null,
                BackStackRecord.OP_REPLACE);

        // Passing false means state loss is not allowed, as with a plain commit(), so this throws
        // if the host has already saved its state.
        fragmentTransaction.commitInternal(false);
    }

    @Override
    public final void onResponse(Object arg) {
        JSONObject response = (JSONObject) arg;
        HomeFragment fragment = this.fragment;
        try {
            // Both data and data.categories must exist; if either is missing the catch below runs
            // and nothing is added.
            JSONArray jsonArray = response.getJSONObject("data").getJSONArray("categories");

            // Entries are parsed in order and each is added as soon as it is read: with three
            // entries where the second lacks image, the first is added and shown, then the
            // exception ends the loop before the second and third.
            for (int i = 0; i < jsonArray.length(); i++) {
                CategoryItem categoryItem = new CategoryItem();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                categoryItem.id = jsonObject.getString("id");
                categoryItem.parentId = jsonObject.getString("parent_id");
                categoryItem.typeId = jsonObject.getString("type_id");
                categoryItem.title = jsonObject.getString("title");
                categoryItem.image = jsonObject.getString("image");
                // The value is discarded, but getString still throws when color is absent, so an
                // entry without it stops parsing here.
                jsonObject.getString("color");

                fragment.categoryItems.add(categoryItem);
                fragment.categoryAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // A parse failure is logged and also shown to the user as a long toast with the
            // exception text; items added before it stay in the list.
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            Toast.makeText(fragment.requireActivity(), "Volley Catch Error: " + e, Toast.LENGTH_LONG).show();
        }
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.frameLayout.setVisibility(View.INVISIBLE);
    }
}
