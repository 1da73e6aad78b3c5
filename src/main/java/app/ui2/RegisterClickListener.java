/*
 * Handles the two taps on the registration screen. Type 0 swaps the screen for the login form. Any
 * other type checks the form fields held by RegisterFragment and, if they all pass, posts a JSON
 * registration request through the app-wide request queue. Checking stops at the first failing
 * field and shows one short toast for it. On sending, the button and progress bar on the fragment
 * switch to a busy state, and nothing here switches them back.
 */
package app.ui2;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ScreenRequestListener;

import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.SplashActivity;
import com.garlefen.blogingo.app.AppController;

import app.json.ResponseHandler;
import config.ApiUrls;
import request.JsonRequest;
import retry.TimeoutPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance exists per clickable view, and the type chosen at construction picks the branch in
 * onClick.
 */
public final class RegisterClickListener implements View.OnClickListener {
    public final int type;
    public final RegisterFragment fragment;

    public RegisterClickListener(RegisterFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String email;
        Toast toast;
        String firstName;
        String lastName;
        String password;
        String message;
        ScreenRequestListener errorListener;
        FragmentManager fragmentManager;
        LoginFragment loginFragment;
        ResponseHandler responseHandler;
        JSONObject requestBody;
        JsonRequest jsonRequest;
        BackStackRecord transaction;

        switch (this.type) {
            // The login link replaces whatever sits in the main container with a new
            // LoginFragment.
            case 0:
                loginFragment = new LoginFragment();
                fragmentManager = this.fragment.getParentFragmentManager();
                transaction = new BackStackRecord(fragmentManager);
                transaction.setReorderingAllowed(true);
                // OP_REPLACE removes the fragments already in the container, and no back-stack
                // entry is added, so pressing Back afterwards does not bring the registration form
                // back.
                transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, loginFragment, null, BackStackRecord.OP_REPLACE);
                transaction.commitInternal(false);
                break;
            // Any other type is the register button. Checks run in a fixed order: first name, last
            // name, email present, email well-formed, password present, password length, terms
            // ticked. Each failure shows one toast and sends nothing.
            default:
                Context context;
                firstName = this.fragment.firstNameField.getText().toString();
                lastName = this.fragment.lastNameField.getText().toString();
                email = this.fragment.emailField.getText().toString();
                password = this.fragment.passwordField.getText().toString();
                if (firstName.equals("")) {
                    context = this.fragment.requireActivity();
                    message = this.fragment.getString(R.string.txt_please_enter_your_first_name);
                    toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                    toast.show();
                } else if (lastName.equals("")) {
                    context = this.fragment.requireActivity();
                    message = this.fragment.getString(R.string.txt_please_enter_your_last_name);
                    toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                    toast.show();
                } else if (email.equals("")) {
                    context = this.fragment.requireActivity();
                    message = this.fragment.getString(R.string.txt_please_enter_your_email_address);
                    toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                    toast.show();
                } else if (!ApiUrls.isValidEmail(email)) {
                    context = this.fragment.requireActivity();
                    message = this.fragment.getString(R.string.txt_please_enter_a_valid_email_address);
                    toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                    toast.show();
                } else if (password.equals("")) {
                    context = this.fragment.requireActivity();
                    message = this.fragment.getString(R.string.txt_please_enter_your_password);
                    toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                    toast.show();
                } else if (password.length() < 6) {
                    context = this.fragment.requireActivity();
                    message = this.fragment.getString(R.string.txt_your_password_should_be_at_least_6_characters);
                    toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                    toast.show();
                } else if (!this.fragment.termsCheckBox.isChecked()) {
                    toast = Toast.makeText(this.fragment.requireActivity(), R.string.txt_please_check_the_terms_of_service, Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    context = this.fragment.requireActivity();
                    androidx.fragment.app.FragmentActivity activity = this.fragment.requireActivity();
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only while it is taking input, and the focused view's
                    // window token tells the input manager which window to hide it for.
                    if (inputMethodManager.isAcceptingText()) {
                        IBinder iBinder = activity.getCurrentFocus().getWindowToken();
                        inputMethodManager.hideSoftInputFromWindow(iBinder, 0);
                    }
                    // Disabling the button keeps a second tap from queuing a duplicate request
                    // while this one is pending.
                    this.fragment.registerButton.setEnabled(false);
                    this.fragment.registerButton.setText(R.string.txt_please_wait);
                    this.fragment.progressBar.setVisibility(View.VISIBLE);
                    // The body carries the API credentials, the four form values and the locale
                    // held in SplashActivity's static field.
                    requestBody = new JSONObject();
                    try {
                        requestBody.put("api_id", "YOUR_API_ID");
                        requestBody.put("api_key", "YOUR_API_KEY");
                        requestBody.put("first_name", firstName);
                        requestBody.put("last_name", lastName);
                        requestBody.put("email", email);
                        requestBody.put("password", password);
                        requestBody.put("locale", SplashActivity.locale);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    responseHandler = new ResponseHandler(9, this.fragment);
                    errorListener = new ScreenRequestListener(16, this.fragment);
                    String url = ApiUrls.registerUrl;
                    jsonRequest = new JsonRequest(url, requestBody, responseHandler, errorListener);
                    // The request gets a 60000 ms timeout policy before it is queued.
                    jsonRequest.retryPolicy = new TimeoutPolicy(60000);
                    // The request goes on the application-wide queue, and the response and error
                    // handlers created above each hold this fragment.
                    AppController.getInstance().addToRequestQueue(jsonRequest);
                }
                break;
        }
    }
}
