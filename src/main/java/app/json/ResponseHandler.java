/*
 * Bundles several unrelated callbacks in one class, each choosing its behaviour by the kind passed
 * in and casting target to the type that behaviour needs. As a network listener it reacts to JSON
 * responses and errors for the profile image, password change, language list, registration,
 * account and login screens, updating buttons, progress bars, toasts and the fragment back stack.
 * Other members treat target as SharedPreferences, as a WriterConfig for JSON output, or as a
 * string for toString. The Context constructor sets up the preferences role and clears preferences
 * restored from a backup. A target whose type does not match the member called fails with
 * ClassCastException.
 */
package app.json;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.PopBackStackState;

import com.onesignal.OneSignalPrefs;
import com.onesignal.OSSharedPreferences;
import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.EditProfileImageActivity;
import com.garlefen.blogingo.activity.MainActivity;
import com.garlefen.blogingo.app.AppController;

import language.LanguageProvider;

import volley.ErrorListener;
import volley.Listener;
import volley.VolleyError;

import transport.Payload;

import app.ui2.AccountFragment;
import app.ui2.ChangePasswordFragment;
import app.ui2.EditProfileImageFragment;
import app.ui2.LanguageFragment;
import app.ui2.LoginFragment;
import app.ui2.NoItemFragment;
import app.ui2.RegisterFragment;

import model.LanguageItem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements LanguageProvider, Listener, ErrorListener {
    /**
     * Chooses the branch in onErrorResponse, handleResponse and toString; clearPreferences,
     * writeTo, isPreferencesEmpty and getLanguage do not read it.
     */
    public final int kind;
    /**
     * Each member casts this without checking, so its runtime type must match the kind and member
     * in use.
     */
    public final Object target;

    public ResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Every branch logs the error twice under MyTag; kind 4 then shows a no-network screen,
        // kind 6 resets the edit-image fragment, and any other kind resets the login fragment.
        switch (this.kind) {
            case 4:
                Log.d("MyTag", "VolleyError 1: " + volleyError);
                com.google.android.material.datepicker.VolleyErrorLogger.log(volleyError, new StringBuilder("VolleyError 2: "), "MyTag");
                AccountFragment accountFragment = (AccountFragment) this.target;
                // The progress bar is hidden before the no-network screen is added.
                accountFragment.progressBar.setVisibility(View.INVISIBLE);
                String messageTitle = accountFragment.getString(R.string.txt_no_network);
                String messageDescription = accountFragment.getString(R.string.txt_no_network_description);
                String messageButton = accountFragment.getString(R.string.txt_try_again);
                NoItemFragment noItemFragment = new NoItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", accountFragment.getString(R.string.txt_no_network));
                bundle.putString("messageImage", "img_no_internet_satellite");
                bundle.putString("messageTitle", messageTitle);
                bundle.putString("messageDescription", messageDescription);
                bundle.putString("messageButton", messageButton);
                noItemFragment.setArguments(bundle);
                // The no-network screen replaces whatever the main container holds; no
                // addToBackStack call is made on this record before it is committed.
                FragmentManager parentFragmentManager = accountFragment.getParentFragmentManager();
                BackStackRecord backStackRecord = new BackStackRecord(parentFragmentManager);
                backStackRecord.doAddOp(R.id.mainActivityRelativeLayoutContainer, noItemFragment, null, BackStackRecord.OP_REPLACE);
                // Passing false keeps the state-loss check, so the commit must happen before the
                // fragment manager saves its state.
                backStackRecord.commitInternal(false);
                return;
            case 6:
                Log.d("MyTag", "VolleyError 1: " + volleyError);
                com.google.android.material.datepicker.VolleyErrorLogger.log(volleyError, new StringBuilder("VolleyError 2: "), "MyTag");
                EditProfileImageFragment editProfileImageFragment = (EditProfileImageFragment) this.target;
                // Re-enabling the button lets the user retry the upload.
                editProfileImageFragment.editButton.setEnabled(true);
                editProfileImageFragment.editButton.setText(R.string.txt_edit);
                editProfileImageFragment.progressBar.setVisibility(View.INVISIBLE);
                return;
            default:
                Log.d("MyTag", "VolleyError 1: " + volleyError);
                com.google.android.material.datepicker.VolleyErrorLogger.log(volleyError, new StringBuilder("VolleyError 2: "), "MyTag");
                LoginFragment loginFragment = (LoginFragment) this.target;
                loginFragment.loginButton.setEnabled(true);
                loginFragment.loginButton.setText(R.string.txt_login);
                loginFragment.progressBar.setVisibility(View.INVISIBLE);
                return;
        }
    }

    /**
     * Synchronized on this handler together with isPreferencesEmpty; commit writes synchronously,
     * so the file is empty when this returns.
     */
    public final synchronized void clearPreferences() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }

    /**
     * Builds a new JsonEncoder for each call from the WriterConfig in target, encodes the payload
     * through writeValue's type dispatch, and flushes so buffered JSON reaches bufferedWriter; the
     * writer is not closed here.
     */
    public final void writeTo(Payload payload, BufferedWriter bufferedWriter) throws IOException {
        WriterConfig writerConfig = (WriterConfig) this.target;
        JsonEncoder jsonEncoder = new JsonEncoder(bufferedWriter, writerConfig.encoders, writerConfig.valueEncoders, writerConfig.fallbackEncoder, writerConfig.skipNulls);
        jsonEncoder.writeValue(payload);
        jsonEncoder.checkActive();
        jsonEncoder.writer.flush();
    }

    @Override
    public final void onResponse(Object response) {
        // All kinds take the same path here; handleResponse does the kind-specific work, so every
        // response must be a JSONObject.
        switch (this.kind) {
            case 3:
                handleResponse((JSONObject) response);
                return;
            case 5:
                handleResponse((JSONObject) response);
                return;
            case 7:
                handleResponse((JSONObject) response);
                return;
            default:
                handleResponse((JSONObject) response);
                return;
        }
    }

    public final synchronized boolean isPreferencesEmpty() {
        // True only when the file holds no keys at all; the Context constructor uses it to decide
        // whether restored state needs clearing.
        return ((SharedPreferences) this.target).getAll().isEmpty();
    }

    @Override
    public final String toString() {
        // Kind 10 wraps a string target in angle brackets, so a target of "abc" gives "<abc>";
        // other kinds use Object.toString.
        switch (this.kind) {
            case 10:
                return "<" + ((String) this.target) + ">";
            default:
                return super.toString();
        }
    }

    public final void handleResponse(JSONObject response) {
        // Each kind parses the response and acts on success, then falls through to resetting its
        // controls whether parsing succeeded or threw, so the button and progress bar are restored
        // either way.
        switch (this.kind) {
            case 3:
                try {
                    // A missing data object throws JSONException, which skips the success steps
                    // and shows the raw response in a toast instead.
                    JSONObject data = response.getJSONObject("data");
                    Log.d("MyTag", "dataObject: " + data);
                    Toast.makeText((EditProfileImageActivity) this.target, R.string.txt_profile_image_edited_successfully, Toast.LENGTH_LONG).show();
                    ((AppController) ((EditProfileImageActivity) this.target).getApplication()).userImage = ((EditProfileImageActivity) this.target).imageName + ".jpeg";
                    Intent intent = new Intent((EditProfileImageActivity) this.target, MainActivity.class);
                    ((EditProfileImageActivity) this.target).startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText((EditProfileImageActivity) this.target, "" + response, Toast.LENGTH_LONG).show();
                    Log.d("MyTag", "Volley Catch Error 1: " + e);
                    Log.d("MyTag", "Volley Catch Error 2: " + response);
                }
                EditProfileImageActivity editProfileImageActivity = (EditProfileImageActivity) this.target;
                editProfileImageActivity.editButton.setEnabled(true);
                editProfileImageActivity.editButton.setText(R.string.txt_edit);
                editProfileImageActivity.progressBar.setVisibility(View.INVISIBLE);
                return;
            case 5:
                try {
                    JSONObject data = response.getJSONObject("data");
                    Log.d("MyTag", "dataObject: " + data);
                    Toast.makeText(((ChangePasswordFragment) this.target).requireActivity(), R.string.txt_your_password_changed_successfully, Toast.LENGTH_LONG).show();
                    FragmentManager parentFragmentManager = ((ChangePasswordFragment) this.target).getParentFragmentManager();
                    // The count is read once before popping; the pops are queued and run later in
                    // order, ahead of the replace committed below through the same manager.
                    int backStackEntryCount = parentFragmentManager.getBackStackEntryCount();
                    // pops every entry of the back stack
                    for (int i = 0; i < backStackEntryCount; i++) {
                        parentFragmentManager.enqueueAction(new PopBackStackState(parentFragmentManager, -1, 0), false);
                    }
                    AccountFragment accountFragment = new AccountFragment();
                    BackStackRecord backStackRecord = new BackStackRecord(parentFragmentManager);
                    backStackRecord.setReorderingAllowed(true);
                    backStackRecord.doAddOp(R.id.mainActivityRelativeLayoutContainer, accountFragment, null, BackStackRecord.OP_REPLACE);
                    backStackRecord.commitInternal(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(((ChangePasswordFragment) this.target).requireActivity(), "" + response, Toast.LENGTH_LONG).show();
                    Log.d("MyTag", "Volley Catch Error 1: " + e);
                    Log.d("MyTag", "Volley Catch Error 2: " + response);
                }
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) this.target;
                changePasswordFragment.changeButton.setEnabled(true);
                changePasswordFragment.changeButton.setText(R.string.txt_change);
                changePasswordFragment.progressBar.setVisibility(View.INVISIBLE);
                return;
            case 7:
                LanguageFragment languageFragment = (LanguageFragment) this.target;
                // Shown before parsing, so the card stays visible even when parsing fails.
                languageFragment.languageCard.setVisibility(View.VISIBLE);
                try {
                    JSONArray languages = response.getJSONObject("data").getJSONArray("languages");
                    // An empty list shows the no-data screen in the main container, and the loop
                    // below then adds nothing.
                    if (languages.length() == 0) {
                        String messageTitle = ((LanguageFragment) this.target).getString(R.string.txt_no_data);
                        String messageDescription = ((LanguageFragment) this.target).getString(R.string.txt_no_data_description);
                        String messageButton = ((LanguageFragment) this.target).getString(R.string.txt_go_back);
                        NoItemFragment noItemFragment = new NoItemFragment();
                        Bundle bundle = new Bundle();
                        // Unlike the other message strings, the title comes from the fragment's
                        // own title field.
                        bundle.putString("theTitle", ((LanguageFragment) this.target).title);
                        bundle.putString("messageImage", "img_no_data_found");
                        bundle.putString("messageTitle", messageTitle);
                        bundle.putString("messageDescription", messageDescription);
                        bundle.putString("messageButton", messageButton);
                        noItemFragment.setArguments(bundle);
                        FragmentManager parentFragmentManager = ((LanguageFragment) this.target).getParentFragmentManager();
                        BackStackRecord backStackRecord = new BackStackRecord(parentFragmentManager);
                        backStackRecord.doAddOp(R.id.mainActivityRelativeLayoutContainer, noItemFragment, null, BackStackRecord.OP_REPLACE);
                        backStackRecord.commitInternal(false);
                    }
                    // A malformed entry throws JSONException partway through, so entries before it
                    // stay in the list and entries after it are not added.
                    for (int i = 0; i < languages.length(); i++) {
                        LanguageItem languageItem = new LanguageItem();
                        JSONObject language = languages.getJSONObject(i);
                        // Reading id makes it required: an entry without it throws JSONException,
                        // though the value itself is not kept.
                        language.getString("id");
                        languageItem.title = language.getString("title");
                        languageItem.locale = language.getString("locale");
                        languageItem.direction = language.getString("direction");
                        languageItem.defaultLanguage = language.getString("default");
                        ((LanguageFragment) this.target).languageItems.add(languageItem);
                        ((LanguageFragment) this.target).languageAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    Toast.makeText(languageFragment.requireActivity(), "Volley Catch Error: " + e, Toast.LENGTH_LONG).show();
                }
                languageFragment.progressBar.setVisibility(View.INVISIBLE);
                return;
            default:
                try {
                    // Success needs data.user to be a non-empty array; an empty or missing one
                    // throws JSONException and the raw response is shown instead.
                    JSONObject data = response.getJSONObject("data");
                    data.getJSONArray("user").getJSONObject(0);
                    Toast.makeText(((RegisterFragment) this.target).requireActivity(), R.string.txt_you_have_successfully_register, Toast.LENGTH_LONG).show();
                    Log.d("MyTag", "Registered: " + data);
                    LoginFragment loginFragment = new LoginFragment();
                    // Uses the activity's support fragment manager, whereas the other kinds use
                    // the fragment's parent manager.
                    FragmentManager supportFragmentManager = ((RegisterFragment) this.target).requireActivity().getSupportFragmentManager();
                    BackStackRecord backStackRecord = new BackStackRecord(supportFragmentManager);
                    backStackRecord.doAddOp(R.id.mainActivityRelativeLayoutContainer, loginFragment, null, BackStackRecord.OP_REPLACE);
                    backStackRecord.commitInternal(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(((RegisterFragment) this.target).requireActivity(), "" + response, Toast.LENGTH_LONG).show();
                    Log.d("MyTag", "Volley Catch Error 1: " + e);
                    Log.d("MyTag", "Volley Catch Error 2: " + response);
                }
                RegisterFragment registerFragment = (RegisterFragment) this.target;
                registerFragment.registerButton.setEnabled(true);
                registerFragment.registerButton.setText(R.string.txt_register);
                registerFragment.progressBar.setVisibility(View.INVISIBLE);
                return;
        }
    }

    @Override
    public final String getLanguage() {
        // Returns "en" when no language is stored. The target must be an OSSharedPreferences.
        OSSharedPreferences preferences = (OSSharedPreferences) this.target;
        // Read through OneSignalPrefs from its own preferences file under the PREFS_OS_LANGUAGE
        // key.
        String prefsName = OneSignalPrefs.PREFS_ONESIGNAL;
        return OneSignalPrefs.getString(prefsName, "PREFS_OS_LANGUAGE", "en");
    }

    /**
     * Creates a kind 1 handler whose target is private shared preferences.
     */
    public ResponseHandler(Context context) {
        kind = 1;
        // MODE_PRIVATE keeps the file readable only by this app.
        target = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        // Files in the no-backup directory are left out of backups, unlike the preferences file
        // itself.
        File noBackupDir = ContextCompat.getNoBackupFilesDir(context);
        File markerFile = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        // a missing marker file means the preferences came from a backup restore
        if (!markerFile.exists()) {
            try {
                // createNewFile returns false if the marker was created in the meantime, and then
                // nothing is cleared; on a fresh install the preferences are empty, so only the
                // marker is created.
                if (markerFile.createNewFile() && !isPreferencesEmpty()) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    clearPreferences();
                }
            } catch (IOException e) {
                // An I/O failure keeps the preferences and is logged only when DEBUG is
                // loggable for the tag. The marker stays missing, so the check repeats on the next
                // construction.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }
}
