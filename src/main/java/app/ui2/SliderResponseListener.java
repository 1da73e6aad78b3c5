/*
 * Fills HomeFragment's topSlider from data.imagesSlider. Each entry becomes a TextSliderView that
 * uses the entry's title as caption and its image under ApiUrls.imagesUrl, and carries a bundle
 * with the title, blog id and link for its click handler; the view is then added to the slider's
 * adapter. After parsing, and also when the request fails, the progress bar is hidden.
 */
package app.ui2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.api.ApiUrls;
import app.ui.CallbackDispatcher;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volley.ErrorListener;
import volley.Listener;
import volley.VolleyError;

public final class SliderResponseListener implements Listener, ErrorListener {

    public final HomeFragment fragment;

    public SliderResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.d("MyTag", "Volley Error 1: " + error);
        com.google.android.material.datepicker.VolleyErrorLogger.log(error, new StringBuilder("Volley Error 2: "), "MyTag");
        // Only the progress bar is hidden on error; frameLayout and the slider keep their current
        // visibility.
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
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // The id value is discarded, but a missing id key still throws and stops parsing.
                jsonObject.getString("id");

                // These fragment fields are overwritten on every pass, so after the loop they hold
                // the last entry's values; each slide keeps its own copies in its bundle.
                fragment.sliderBlogId = jsonObject.getString("blog_id");
                fragment.sliderTitle = jsonObject.getString("title");
                fragment.sliderUrl = jsonObject.getString("url");
                fragment.sliderImage = jsonObject.getString("image");

                // From here on sliderImage holds a full URL, made of imagesUrl followed by the
                // stored name.
                fragment.sliderImage = ApiUrls.imagesUrl + fragment.sliderImage;

                BaseSliderView imageSlider = new TextSliderView();
                imageSlider.context = fragment.requireActivity();
                imageSlider.description = fragment.sliderTitle;
                imageSlider.errorDisappear = true;
                imageSlider.url = fragment.sliderImage;
                imageSlider.scaleType = 1;
                // Clicks go to a CallbackDispatcher created with index 12 and this listener.
                imageSlider.onSliderClickListener = new CallbackDispatcher(12, this);

                Bundle parameterPass = new Bundle();
                // parameterPass and imageSlider.bundle are the same object, so all three putString
                // calls land in one bundle.
                imageSlider.bundle = parameterPass;
                parameterPass.putString("sliderTitle", fragment.sliderTitle);
                imageSlider.bundle.putString("blogId", fragment.sliderBlogId);
                imageSlider.bundle.putString("sliderUrl", fragment.sliderUrl);

                SliderAdapter sliderAdapter = fragment.topSlider.sliderAdapter;
                imageSlider.loadListener = sliderAdapter;
                sliderAdapter.imageContents.add(imageSlider);

                // The adapter's observable is notified after each add, so the slider picks up each
                // new page as it is added.
                sliderAdapter.observable.notifyChanged();

                // The slider is configured and made visible inside the loop, so with an empty
                // array this code never shows it.
                fragment.topSlider.setPresetTransformer(SliderLayout.Transformer.Default);
                fragment.topSlider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
                fragment.topSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
                fragment.topSlider.setDuration(5000);
                fragment.topSlider.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // A parse error is only logged, together with the whole reply, with no toast; slides
            // added before it stay.
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            Log.d("MyTag", "Volley Catch Error: " + response);
        }
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.frameLayout.setVisibility(View.INVISIBLE);
    }
}
