/*
 * Handles the buttons of the delete-account dialog. Index 0 does nothing. Any other index shows
 * the fragment's progress bar and queues a delete request for the current user id. The result goes
 * to CallbackDispatcher and the error to ResponseHandler, and each of them is given the fragment.
 */
package app.ui2;

import android.content.DialogInterface;
import android.view.View;

import app.api.ApiUrls;
import app.ui.CallbackDispatcher;
import app.json.ResponseHandler;

import com.garlefen.blogingo.app.AppController;

import org.json.JSONException;
import org.json.JSONObject;

import toolbox.JsonObjectRequest;
import volley.DefaultRetryPolicy;

public final class DeleteAccountDialogListener implements DialogInterface.OnClickListener {
    public final int onClickIndex;

    public final AccountMenuClickListener listener;

    public DeleteAccountDialogListener(AccountMenuClickListener listener, int onClickIndex) {
        this.onClickIndex = onClickIndex;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (this.onClickIndex) {
            case 0:
                // negative button: nothing to do
                break;
            default:
                AccountFragment fragment = this.listener.fragment;
                fragment.progressBar.setVisibility(View.VISIBLE);
                JSONObject jsonParams = new JSONObject();

                // The id is read from the application object when the button is pressed, so it
                // belongs to the user signed in at that moment.
                String userId = ((AppController) fragment.requireActivity().getApplication()).userId;

                try {
                    jsonParams.put("api_id", "YOUR_API_ID");
                    jsonParams.put("api_key", "YOUR_API_KEY");
                    jsonParams.put("id", userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                        ApiUrls.DELETE_ACCOUNT_URL, jsonParams,
                        new CallbackDispatcher(9, fragment),
                        new ResponseHandler(4, fragment));

                // The retry policy is set before the request is queued, so it is already in place
                // for the first attempt.
                jsonObjReq.mRetryPolicy = new DefaultRetryPolicy(40000);
                AppController.getInstance().addToRequestQueue(jsonObjReq);
        }
    }
}
