/*
 * Click handler shared by the two controls of EditProfileImageFragment, with action choosing the
 * behaviour. Action 0 requests storage permissions when needed and opens the image picker; any
 * other action uploads the chosen image. The upload reads state the fragment keeps (encodedImage
 * set after a pick, userId, and the new and old image names) and sends it as one JSON request
 * through AppController's queue.
 */
package app.ui2;

import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.api.ApiUrls;
import app.json.ResponseHandler;
import app.ui.CallbackDispatcher;
import com.garlefen.blogingo.R;
import com.garlefen.blogingo.app.AppController;

import org.json.JSONException;
import org.json.JSONObject;

import toolbox.JsonObjectRequest;

public final class EditImageClickListener implements View.OnClickListener {

    /**
     * 0 means pick an image; every other value falls through to the upload branch.
     */
    public final int action;
    public final EditProfileImageFragment fragment;

    public EditImageClickListener(EditProfileImageFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String str;
        switch (this.action) {
            case 0:
                if (ContextCompat.checkSelfPermission(fragment.requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // requestPermissions only starts the system prompt, so the picker below is
                    // opened right away whether or not the user grants it; request code 1 tags the
                    // prompt's result.
                    ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    str = "Permission added.";
                } else {
                    str = "Has permission.";
                }

                Log.d("MyTag", str);
                com.bumptech.glide.ProfileImageHelper.pickImage(fragment.requireActivity());
                break;
            default:
                // encodedImage keeps its initial value until a picked image has been decoded, so
                // in that case only a toast is shown and no request is sent.
                if (fragment.encodedImage.equals("")) {
                    Toast.makeText(fragment.requireActivity(), R.string.txt_please_select_an_image, Toast.LENGTH_LONG).show();
                } else {
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    fragment.editButton.setText(R.string.txt_please_wait);
                    // Disabling the button stops a second upload from being started while this one
                    // is pending; nothing in this class turns it back on.
                    fragment.editButton.setEnabled(false);

                    JSONObject jsonBody = new JSONObject();
                    try {
                        jsonBody.put("api_id", "1");
                        jsonBody.put("api_key", "YOUR_API_KEY");
                        jsonBody.put("id", fragment.userId);
                        jsonBody.put("coded_image", fragment.encodedImage);
                        jsonBody.put("new_image_name", fragment.newImageName);
                        jsonBody.put("old_image_name", fragment.profileImageName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JsonObjectRequest jsonRequest =
                            new JsonObjectRequest(
                                    ApiUrls.updateProfileImageUrl,
                                    jsonBody,
                                    new CallbackDispatcher(11, fragment),
                                    new ResponseHandler(6, fragment));

                    AppController.getInstance().addToRequestQueue(jsonRequest);
                }
                break;
        }
    }
}
