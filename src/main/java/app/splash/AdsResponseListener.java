/*
 * Appends each entry of data.ads to the post screen's ad list as an AdItem holding title, image
 * and link. It then refreshes the strip's adapter and shows the card only if the list holds an ad.
 */
package app.splash;

import android.util.Log;
import android.view.View;

import com.garlefen.blogingo.activity.PostDetailsActivity;

import items.AdItem;

import volley.Listener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the post screen's ads strip from data.ads and shows its card when there is an ad.
 */
public final class AdsResponseListener implements Listener {
    public final PostDetailsActivity activity;

    public AdsResponseListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object object) {
        try {
            JSONArray ads = ((JSONObject) object).getJSONObject("data").getJSONArray("ads");
            for (int i = 0; i < ads.length(); i++) {
                AdItem adItem = new AdItem();
                adItem.title = ads.getJSONObject(i).getString("title");
                adItem.image = ads.getJSONObject(i).getString("image");
                adItem.link = ads.getJSONObject(i).getString("link");
                activity.adItems.add(adItem);
            }
        } catch (JSONException e) {
            Log.d("MyTag", "Volley Catch Error: " + e);
        }
        // Runs after a parse failure too, so ads read before the bad entry still show; an empty
        // list hides the card with GONE.
        activity.adAdapter.notifyDataSetChanged();
        activity.adCard.setVisibility(activity.adItems.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
