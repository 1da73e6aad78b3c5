/*
 * Handles the profile picture screen's two taps, chosen by action, and the upload's failure.
 * Action 0 asks for storage permissions when write access is missing, then opens the picker. Any
 * other action uploads the already encoded picture with the user id and both image names. The
 * upload's reply goes to ResponseHandler kind 3 and its failure back to this object, which
 * restores the edit button.
 */
package app.splash;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.json.ResponseHandler;

import com.bumptech.glide.ProfileImageHelper;
import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.EditProfileImageActivity;
import com.garlefen.blogingo.app.AppController;

import config.ApiUrls;

import volley.ErrorListener;
import volley.VolleyError;

import toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profile picture screen's taps: 0 the picture (asks for storage access if needed, then opens the
 * picker), 1 the edit button (uploads the picked picture). It also takes the upload's failure.
 */
public final class ImageUploadClickListener implements View.OnClickListener, ErrorListener {
    public final EditProfileImageActivity activity;
    public final int action;

    public ImageUploadClickListener(EditProfileImageActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Only action 0 picks; any other value is treated as the upload tap.
        if (action == 0) {
            // Only write access is checked, but both read and write are requested, with request
            // code 1 for the activity's permission result.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
            ProfileImageHelper.pickImage(activity);
            return;
        }
        // An empty encoded image means no picture has been picked, so nothing is sent.
        if (activity.encodedImage.equals("")) {
            Toast.makeText(activity, R.string.txt_please_select_an_image, Toast.LENGTH_LONG).show();
            return;
        }
        // The button stays disabled with a waiting label; on failure, onErrorResponse restores it.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.editButton.setText(R.string.txt_please_wait);
        activity.editButton.setEnabled(false);
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("api_id", "1");
            parameters.put("api_key", "YOUR_API_KEY");
            parameters.put("id", activity.userId);
            parameters.put("coded_image", activity.encodedImage);
            // The new image name and the current profile image value are sent together, under new
            // and old keys.
            parameters.put("new_image_name", activity.imageName);
            parameters.put("old_image_name", activity.profileImageUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(ApiUrls.updateProfileImageUrl, parameters,
                new ResponseHandler(3, activity), this));
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Logs through VolleyErrorLogger, then restores the edit button's label and the progress
        // bar so another upload can be tried.
        com.google.android.material.datepicker.VolleyErrorLogger.log(error, new StringBuilder("Volley Error: "), "MyTag");
        activity.editButton.setEnabled(true);
        activity.editButton.setText(R.string.txt_edit);
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
