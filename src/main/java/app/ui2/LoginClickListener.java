/*
 * Handles the two clicks on the login screen, chosen by the action code passed at construction.
 * Action 0 replaces the current screen with the registration screen. Every other code runs the
 * login form: it checks the email and password in order, shows a toast for the first failed check,
 * and otherwise hides the keyboard, locks the button and queues a login request. Input and views
 * are read from the LoginFragment it holds, so that fragment's view must be created before a click
 * arrives.
 */
package app.ui2;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.ApiUrls;
import app.json.ResponseHandler;
import app.network.JsonRequest;
import app.ui.CallbackDispatcher;

import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.SplashActivity;
import com.garlefen.blogingo.app.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * 0 means open registration; any other value means submit the login form.
     */
    public final int action;
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment;
        switch (this.action) {
            case 0:
                loginFragment = this.fragment;

                // The transaction is never added to the back stack, so Back does not return to the
                // login screen.
                Fragment fragment = new RegisterFragment();
                FragmentManager fragmentManager = loginFragment.getParentFragmentManager();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                // Reordering lets the fragment manager optimise the replace.
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, fragment, null, BackStackRecord.OP_REPLACE);
                fragmentTransaction.commitInternal(false);
                return;

            default:
                loginFragment = this.fragment;
                // Read on each click, so the current text in the fields is validated.
                String email = loginFragment.emailInput.getText().toString();
                String password = loginFragment.passwordInput.getText().toString();
                Toast toast;
                // Checks run in a fixed order, and only the first failing one shows a message:
                // empty email, malformed email, empty password, then a password shorter than 6
                // characters.
                if (email.equals("")) {
                    toast = Toast.makeText(loginFragment.requireActivity(), loginFragment.getString(R.string.txt_please_enter_your_email_address), Toast.LENGTH_SHORT);
                    toast.show();
                } else if (!ApiUrls.isValidEmail(email)) {
                    toast = Toast.makeText(loginFragment.requireActivity(), loginFragment.getString(R.string.txt_please_enter_a_valid_email_address), Toast.LENGTH_SHORT);
                    toast.show();
                } else if (password.equals("")) {
                    toast = Toast.makeText(loginFragment.requireActivity(), loginFragment.getString(R.string.txt_please_enter_your_password), Toast.LENGTH_SHORT);
                    toast.show();
                } else if (password.length() >= 6) {
                    Context context = loginFragment.requireActivity();
                    // The keyboard is hidden only when it is currently accepting text.
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isAcceptingText()) {
                        IBinder windowToken = loginFragment.requireActivity().getCurrentFocus().getWindowToken();
                        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                    }

                    // Disabling the button and showing "please wait" keeps further taps from
                    // queuing another login while this request is pending.
                    loginFragment.loginButton.setEnabled(false);
                    loginFragment.loginButton.setText(R.string.txt_please_wait);
                    loginFragment.progressBar.setVisibility(View.VISIBLE);
                    JSONObject parameters = new JSONObject();
                    try {
                        parameters.put("api_id", "1");
                        parameters.put("api_key", "YOUR_API_KEY");
                        parameters.put("email", email);
                        parameters.put("password", password);
                        parameters.put("locale", SplashActivity.locale);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // The success and error listeners both receive the login fragment, which gives
                    // them access to the button and progress bar this method just changed.
                    CallbackDispatcher successResponseListener = new CallbackDispatcher(13, loginFragment);
                    ResponseHandler errorResponseListener = new ResponseHandler(8, loginFragment);
                    JsonRequest loginJsonObjectRequest = new JsonRequest(ApiUrls.loginUrl, parameters, successResponseListener, errorResponseListener);
                    AppController.getInstance().addToRequestQueue(loginJsonObjectRequest);
                } else {
                    toast = Toast.makeText(loginFragment.requireActivity(), loginFragment.getString(R.string.txt_your_password_should_be_at_least_6_characters), Toast.LENGTH_SHORT);
                    toast.show();
                }
        }

    }
}
