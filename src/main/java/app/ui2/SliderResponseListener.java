package app.ui2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.api.ApiUrls;
import app.ui.CallbackDispatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volley.ErrorListener;
import volley.Listener;
import volley.VolleyError;

/**
 * Turns each entry of data.imagesSlider into one slide on HomeFragment's topSlider.
 */
public final class SliderResponseListener implements Listener, ErrorListener {

    public final HomeFragment fragment;

    public SliderResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // A failure only hides the progress bar. frameLayout keeps its visibility and no slide is
        // added.
        Log.d("MyTag", "Volley Error 1: " + error);
        com.google.android.material.datepicker.f_2.w(error, new StringBuilder("Volley Error 2: "), "MyTag");
        this.fragment.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onResponse(Object arg) {
        JSONObject response = (JSONObject) arg;
        HomeFragment fragment = this.fragment;
        try {
            JSONArray jsonArray = response
                    .getJSONObject("data")
                    .getJSONArray("imagesSlider");
            for (int responseLength = 0; responseLength < jsonArray.length(); responseLength++) {
                JSONObject jsonObject = jsonArray.getJSONObject(responseLength);

                jsonObject.getString("id");
                int i = HomeFragment.DEFAULT_ITEM_ID;

                fragment.getClass();
                // These HomeFragment fields serve as scratch space: blog_id, title, url and image
                // land in them in that order. After the loop they hold the last entry's values.
                fragment.bannerTitle = jsonObject.getString("blog_id");
                fragment.bannerKeywords = jsonObject.getString("title");
                fragment.pendingKeywords = jsonObject.getString("url");
                fragment.pendingTitle = jsonObject.getString("image");

                String sub = ApiUrls.imagesUrl;

                // The image value is relative. For example, "a.jpg" becomes ApiUrls.imagesUrl +
                // "a.jpg".
                fragment.pendingTitle = sub + fragment.pendingTitle;

                o3.a_2 imageSlider = new o3.b_2();
                imageSlider.a = fragment.requireActivity();
                imageSlider.g = fragment.bannerKeywords;
                imageSlider.e = true;
                imageSlider.c = fragment.pendingTitle;
                imageSlider.h = 1;
                imageSlider.d = new CallbackDispatcher(12, this);

                Bundle parameterPass = new Bundle();
                imageSlider.b = parameterPass;
                // The click data travels under the keys sliderTitle, blogId and sliderUrl.
                parameterPass.putString("sliderTitle", fragment.bannerKeywords);
                imageSlider.b.putString("blogId", fragment.bannerTitle);
                imageSlider.b.putString("sliderUrl", fragment.pendingKeywords);

                l3.b_2 sliderLayout = fragment.topSlider.u;
                sliderLayout.getClass();
                imageSlider.f = sliderLayout;
                sliderLayout.b.add(imageSlider);

                synchronized (sliderLayout) {
                }

                // The slider is notified once per added slide, not once per response.
                sliderLayout.a.notifyChanged();

                // The same settings are reapplied for every entry. The slider only becomes visible
                // if at least one entry parses.
                fragment.topSlider.setPresetTransformer(l3.e_2.Default);
                fragment.topSlider.setPresetIndicator(l3.d_2.Right_Bottom);
                fragment.topSlider.setIndicatorVisibility(n3.a_2.Visible);
                fragment.topSlider.setDuration((long) 5000);
                fragment.topSlider.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // A bad entry ends the loop, and the slides added before it stay.
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            Log.d("MyTag", "Volley Catch Error: " + response);
        }
        // Both indicators are hidden on success and after a parse error alike.
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.frameLayout.setVisibility(View.INVISIBLE);
    }
}
