/*
 * Routes taps from many screens' buttons by kind, checking form input before any request is sent
 * and queuing JSON requests on AppController's shared queue. A form that passes its checks
 * disables its button, shows progress and sends; a failed check only shows a toast naming the
 * first missing or bad field. Kinds 13 and 14 pass this same object as the error listener, and
 * kind 14 also as the reply listener, so onResponse and onErrorResponse give the form's button
 * back. Other kinds hand off to the splash callbacks, the home search, the fragment back stack or
 * MainActivity's back handler.
 */
package app.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.MainBackPressedCallback;
import androidx.fragment.app.PopBackStackState;

import app.json.ResponseHandler;
import app.splash.CommentSubmitListener;
import app.splash.SplashAdMobCallback;
import app.splash.SplashUserCallback;
import app.ui2.AccountFragment;
import app.ui2.ChangePasswordFragment;
import app.ui2.EditProfileInformationFragment;
import app.ui2.HomeFragment;
import app.ui2.LanguageFragment;
import app.ui2.NoItemFragment;

import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.MainActivity;
import com.garlefen.blogingo.activity.PostDetailsActivity;
import com.garlefen.blogingo.activity.SplashActivity;
import com.garlefen.blogingo.app.AppController;

import config.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import toolbox.JsonObjectRequest;
import volley.ErrorListener;
import volley.ResponseListener;
import volley.VolleyError;

/**
 * One click listener for many buttons; kind picks the action and the target's type:
 * 5 add a comment (PostDetailsActivity), 8, 10 and 12 retry the splash requests (SplashUserCallback),
 * 11 the same (SplashAdMobCallback), 13 change the password (ChangePasswordFragment), 14 save the
 * profile (EditProfileInformationFragment), 15 search (HomeFragment), 16 the toolbar's up arrow
 * (LanguageFragment), 17 the message screen's button (NoItemFragment). Kinds 13 and 14 also listen to
 * the request they send.
 */
public class IndexedClickListener implements View.OnClickListener, ResponseListener, ErrorListener {
    /**
     * Decides both the onClick branch and, for the requests this object listens to, which form
     * onErrorResponse restores.
     */
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each branch casts target to the class its kind expects, so a mismatched kind and target
     * throws ClassCastException on the tap.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 5:
                addComment((PostDetailsActivity) this.target);
                return;
            // Kind 11 reaches the splash activity through the ad callback; the default branch does
            // the same through the user callback.
            case 11:
                ((SplashAdMobCallback) this.target).activity.loadData();
                return;
            case 13:
                changePassword((ChangePasswordFragment) this.target);
                return;
            case 14:
                editProfile((EditProfileInformationFragment) this.target);
                return;
            case 15:
                HomeFragment.submitSearch((HomeFragment) this.target);
                return;
            case 16:
                // Pops one entry off the language screen's parent back stack, as a back press
                // would.
                FragmentManager manager = ((LanguageFragment) this.target).getParentFragmentManager();
                manager.enqueueAction(new PopBackStackState(manager, -1, 0), false);
                return;
            case 17:
                // "Go back" takes this message off and pops the screen that was opened on top; "Try
                // again", or a go back with nothing to pop, opens the current tab's screen again.
                NoItemFragment fragment = (NoItemFragment) this.target;
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                // The mode comes from the button's current label: only the go-back label, with
                // something on the back stack, takes the back path.
                if (fragment.retryButton.getText().toString().equals(fragment.getString(R.string.txt_go_back)) && fragmentManager.getBackStackEntryCount() > 0) {
                    // Reuses MainActivity's own back handling (kind 1). If the container is
                    // showing this message screen, that handling removes it before popping.
                    new MainBackPressedCallback(fragment.requireActivity(), true, 1).handleOnBackPressed();
                } else {
                    MainActivity activity = (MainActivity) fragment.requireActivity();
                    activity.bottomNavigation.setSelectedItemId(activity.bottomNavigation.getSelectedItemId());
                }
                return;
            // Kinds 8, 10 and 12, and any kind not listed above, end here and restart the splash
            // loading through the user callback.
            default:
                ((SplashUserCallback) this.target).activity.loadData();
        }
    }

    /**
     * Checks run in the order name, email, email format, comment, and only the first failure is
     * reported. For example, a filled name with email "abc" gets the valid-email message. On
     * success the add button is disabled, and a CommentSubmitListener takes both the reply and the
     * failure, enabling the button again in each case.
     */
    public static void addComment(PostDetailsActivity activity) {
        String name = activity.authorNameInput.getText().toString();
        String email = activity.authorEmailInput.getText().toString();
        String comment = activity.commentInput.getText().toString();
        int messageId;
        if (name.equals("")) {
            messageId = R.string.txt_please_enter_your_name;
        } else if (email.equals("")) {
            messageId = R.string.txt_please_enter_your_email_address;
        } else if (!ApiUrls.isValidEmail(email)) {
            messageId = R.string.txt_please_enter_a_valid_email_address;
        } else if (comment.equals("")) {
            messageId = R.string.txt_please_enter_your_comment;
        } else {
            activity.addCommentButton.setEnabled(false);
            JSONObject parameters = new JSONObject();
            try {
                // The body carries the API id and key, the activity's post id and the three typed
                // fields.
                parameters.put("api_id", "1");
                parameters.put("api_key", "YOUR_API_KEY");
                parameters.put("post_id", activity.postId);
                parameters.put("author_name", name);
                parameters.put("author_email", email);
                parameters.put("comment", comment);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CommentSubmitListener listener = new CommentSubmitListener(activity);
            AppController.getInstance().addToRequestQueue(new JsonObjectRequest(ApiUrls.addCommentUrl, parameters, listener, listener));
            return;
        }
        Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both passwords must be non-empty, and the new one must have at least 6 characters ("abc12",
     * with 5, is refused) and equal the confirmation; the old password's length is not checked.
     * The reply goes to ResponseHandler kind 5, while a failure comes back to this listener, whose
     * kind 13 branch restores the change button.
     */
    public final void changePassword(ChangePasswordFragment fragment) {
        String oldPassword = fragment.oldPasswordField.getText().toString();
        String newPassword = fragment.newPasswordField.getText().toString();
        String confirmPassword = fragment.confirmPasswordField.getText().toString();
        int messageId;
        if (oldPassword.equals("") || newPassword.equals("")) {
            messageId = R.string.txt_please_enter_your_password;
        } else if (newPassword.length() < 6) {
            messageId = R.string.txt_your_password_should_be_at_least_6_characters;
        } else if (!newPassword.equals(confirmPassword)) {
            messageId = R.string.txt_passwords_do_not_match;
        } else {
            fragment.changeButton.setEnabled(false);
            fragment.changeButton.setText(R.string.txt_please_wait);
            fragment.progressBar.setVisibility(View.VISIBLE);
            // The base body holding the logged-in user's id comes from userParameters; the two
            // passwords are added to it.
            JSONObject parameters = userParameters(fragment.requireActivity().getApplication());
            try {
                parameters.put("old_password", oldPassword);
                parameters.put("new_password", newPassword);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppController.getInstance().addToRequestQueue(new JsonObjectRequest(ApiUrls.changePasswordUrl, parameters,
                    new ResponseHandler(5, fragment), this));
            return;
        }
        Toast.makeText(fragment.requireActivity(), messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The email must be present and well formed, and both names present; the mobile field is sent
     * as typed, empty or not. This listener takes both the reply and the failure of the save
     * request.
     */
    public final void editProfile(EditProfileInformationFragment fragment) {
        String email = fragment.emailField.getText().toString();
        String firstName = fragment.firstNameField.getText().toString();
        String lastName = fragment.lastNameField.getText().toString();
        int messageId;
        if (email.equals("")) {
            messageId = R.string.txt_please_enter_your_email_address;
        } else if (!ApiUrls.isValidEmail(email)) {
            messageId = R.string.txt_please_enter_a_valid_email_address;
        } else if (firstName.equals("")) {
            messageId = R.string.txt_please_enter_your_first_name;
        } else if (lastName.equals("")) {
            messageId = R.string.txt_please_enter_your_last_name;
        } else {
            fragment.saveButton.setEnabled(false);
            fragment.saveButton.setText(R.string.txt_please_wait);
            fragment.progressBar.setVisibility(View.VISIBLE);
            JSONObject parameters = userParameters(fragment.requireActivity().getApplication());
            try {
                parameters.put("email", email);
                parameters.put("first_name", firstName);
                parameters.put("last_name", lastName);
                parameters.put("mobile", fragment.mobileField.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppController.getInstance().addToRequestQueue(new JsonObjectRequest(ApiUrls.editProfileUrl, parameters, this, this));
            return;
        }
        Toast.makeText(fragment.requireActivity(), messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Casts the given object to AppController, so it must be that class. Builds the body through
     * SplashActivity.parameters, keyed "id" with the stored user id.
     */
    public static JSONObject userParameters(Object application) {
        return SplashActivity.parameters("id", ((AppController) application).userId);
    }

    /**
     * The saved profile (kind 14) goes into AppController, and the account screen is shown again
     * with the stack under it emptied.
     */
    @Override
    public final void onResponse(Object response) {
        // The first object of data.user replaces the profile fields kept in AppController.
        EditProfileInformationFragment fragment = (EditProfileInformationFragment) this.target;
        try {
            JSONObject user = ((JSONObject) response).getJSONObject("data").getJSONArray("user").getJSONObject(0);
            AppController appController = (AppController) fragment.requireActivity().getApplication();
            appController.userEmail = user.getString("email");
            appController.userFirstName = user.getString("first_name");
            appController.userLastName = user.getString("last_name");
            appController.userMobile = user.getString("mobile");
            Toast.makeText(fragment.requireActivity(), R.string.txt_profile_information_edited_successfully, Toast.LENGTH_LONG).show();
            FragmentManager manager = fragment.getParentFragmentManager();
            // One pop is queued for each back-stack entry counted now; with 3 entries, 3 pops are
            // queued before the account screen replaces the container's content.
            for (int i = manager.getBackStackEntryCount(); i > 0; i--) {
                manager.enqueueAction(new PopBackStackState(manager, -1, 0), false);
            }
            BackStackRecord transaction = new BackStackRecord(manager);
            transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, new AccountFragment(), null, BackStackRecord.OP_REPLACE);
            transaction.commitInternal(false);
        } catch (JSONException e) {
            // A reply without data.user[0] is shown raw in a toast instead.
            Toast.makeText(fragment.requireActivity(), "" + response, Toast.LENGTH_LONG).show();
            Log.d("MyTag", "Volley Catch Error: " + e);
        }
        // Called with null after both outcomes, so the save button and progress bar are restored
        // whether or not the reply parsed.
        onErrorResponse(null);
    }

    /** Gives the form's button back (kind 13: change password, 14: save profile). */
    @Override
    public final void onErrorResponse(VolleyError error) {
        // A null error comes from onResponse and is not logged.
        if (error != null) {
            Log.d("MyTag", "Volley Error: " + error);
        }
        // Kind 13 restores the change-password form; every other kind is treated as the profile
        // form.
        if (this.kind == 13) {
            ChangePasswordFragment fragment = (ChangePasswordFragment) this.target;
            fragment.changeButton.setEnabled(true);
            fragment.changeButton.setText(R.string.txt_change);
            fragment.progressBar.setVisibility(View.INVISIBLE);
        } else {
            EditProfileInformationFragment fragment = (EditProfileInformationFragment) this.target;
            fragment.saveButton.setEnabled(true);
            fragment.saveButton.setText(R.string.txt_edit);
            fragment.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
