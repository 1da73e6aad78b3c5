/*
 * Bundles several unrelated callbacks behind one object. It reads notification parameters from a
 * copied Bundle and handles network responses and errors for the account, profile-image, login,
 * comment, category and page screens. It also handles bottom-navigation and slider taps,
 * window-inset padding and font loading. The instance notification getters all read through
 * getValue, and getLocalizedString layers a string-resource lookup with JSON format arguments on
 * top of it. Responses flow from onResponse into handleResponse, where each kind updates
 * preferences, app state or the fragment stack. Failure paths show the raw response and restore
 * the screen's controls.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.android.material.appbar.AppBarLayout;
import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.CommentActivity;
import com.garlefen.blogingo.activity.MainActivity;
import com.garlefen.blogingo.activity.PostDetailsActivity;
import com.garlefen.blogingo.activity.SplashActivity;
import com.garlefen.blogingo.app.AppController;

import java.util.Arrays;
import java.util.MissingFormatArgumentException;

import app.ui2.AccountFragment;
import app.ui2.CategoryFragment;
import app.ui2.EditProfileImageFragment;
import app.ui2.LoginFragment;
import app.ui2.NoItemFragment;
import app.ui2.PageFragment;
import app.ui2.SliderResponseListener;

import events.EventCallback;

import font.FontCallback;

import network.ErrorListener;
import network.NetworkError;
import network.ResponseListener;

import objects.ObjectChecks;

import padding.RelativePadding;

import viewcompat.InsetsListener;
import viewcompat.ViewInsetsCompat;
import viewcompat.ViewLayoutCompat;
import viewcompat.WindowInsetsData;

import widget.PaddingInsetsListener;
import widget.TextHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves several callback interfaces. The kind field decides which branch runs and what
 * target is cast to, so a kind paired with the wrong target type throws ClassCastException only
 * when the callback fires. The Bundle constructor always sets kind 5, and the OSSharedPreferences constructor
 * always sets kind 6.
 */
final public class CallbackDispatcher implements InsetsListener, PaddingInsetsListener, FontCallback, ResponseListener, EventCallback, ErrorListener {

    /**
     * Chooses the branch in onError, handleResponse and onEvent. The inset, font and notification
     * callbacks ignore it.
     */
    public final int kind;
    /**
     * Each callback casts this to its own type. The notification getters and filterExtras need a
     * Bundle, applyFont a TextHelper, onApplyInsets an AppBarLayout, and the network and event
     * callbacks the screen that matches their kind.
     */
    public final Object target;

    public final boolean getBoolean(String notificationParamKey) {
        String value = getValue(notificationParamKey);
        // Accepts the string "1" or "true" in any letter case. A missing key gives null, which
        // Boolean.parseBoolean treats as false.
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    public final Integer getInteger(String notificationParamKey) {
        String value = getValue(notificationParamKey);
        // A missing or empty value gives null without logging anything.
        if(TextUtils.isEmpty(value))
            return null;

        try {
            return Integer.parseInt(value);
        } catch(NumberFormatException e) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(notificationParamKey) + "(" + value + ") into an int");
            return null;
        }
    }

    public final JSONArray getJsonArray(String notificationParamKey) {
        String json = getValue(notificationParamKey);
        // Missing, empty and malformed JSON all yield null, so callers see no difference between
        // absent and broken arguments.
        if(TextUtils.isEmpty(json)) {
            return null;
        } else {
            try {
                return new JSONArray(json);
            } catch(JSONException e) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(notificationParamKey) + ": " + json + ", falling back to default");
                return null;
            }
        }
    }

    // Falls back to the "gcm.notification." form of a "gcm.n." key when only that one is present.
    public final String getValue(String key) {
        Bundle bundle = (Bundle)this.target;
        boolean isNotificationKey = key.startsWith("gcm.n.");
        String value;
        String modKey;
        // The long form is consulted only when the short key is absent. A present short key wins
        // even when its stored value is null.
        if(!bundle.containsKey(key) && isNotificationKey) {
            modKey = key.startsWith("gcm.n.") ? key.replace("gcm.n.", "gcm.notification.") : key;
            if(bundle.containsKey(modKey)) {
                value = bundle.getString(modKey);
                return value;
            }
        }

        // Any other key is read as given. Bundle.getString returns null for a missing key or a
        // non-String value.
        modKey = key;
        value = bundle.getString(modKey);
        return value;
    }

    /**
     * Resolution order: the key's own non-empty value; then the string resource named by its
     * "_loc_key" companion, formatted with the "_loc_args" JSON array when present. For example,
     * "gcm.n.body_loc_key" = "promo" with "gcm.n.body_loc_args" = ["3"] yields resource promo
     * formatted with the single argument "3". The result is null when there is no loc key, no such
     * resource, or formatting fails.
     */
    public final String getLocalizedString(Resources res, String packageName, String notificationParamKey) {
        String value = getValue(notificationParamKey);
        if(!TextUtils.isEmpty(value)) {
            return value;
        }
        // The companion lookup also goes through getValue, so "gcm.n.body_loc_key" can be served
        // from "gcm.notification.body_loc_key".
        String locKey = getValue(notificationParamKey.concat("_loc_key"));
        String localized = null;
        if(!TextUtils.isEmpty(locKey)) {
            // getIdentifier returns 0 when no resource of that name and type exists in the
            // package.
            int locId = res.getIdentifier(locKey, "string", packageName);
            if(locId == 0) {
                Log.w("NotificationParams", stripNotificationPrefix(notificationParamKey.concat("_loc_key")) + " resource not found: " + notificationParamKey + " Default value will be used.");
            } else {
                JSONArray jsonArray = getJsonArray(notificationParamKey.concat("_loc_args"));
                String[] formatArgs;
                if(jsonArray == null) {
                    formatArgs = null;
                } else {
                    int length = jsonArray.length();
                    formatArgs = new String[length];
                    // optString turns each element into text, so numeric arguments arrive as
                    // strings and must match %s-style placeholders.
                    for(int i = 0; i < length; i++) {
                        formatArgs[i] = jsonArray.optString(i);
                    }
                }

                // An absent or malformed args array means the resource is read without any
                // formatting.
                if(formatArgs == null) {
                    localized = res.getString(locId);
                } else {
                    try {
                        localized = res.getString(locId, formatArgs);
                    } catch(MissingFormatArgumentException e) {
                        Log.w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(notificationParamKey) + ": " + Arrays.toString(formatArgs) + " Default value will be used.", e);
                    }
                }
            }
        }
        return localized;
    }

    /**
     * Works on a copy of extras, so keys the caller later adds or removes do not affect these
     * lookups.
     */
    public CallbackDispatcher(Bundle extras) {
        this.kind = 5;
        this.target = new Bundle(extras);
    }

    public CallbackDispatcher(com.onesignal.OSSharedPreferences target) {
        this.kind = 6;
        this.target = target;
    }

    /**
     * The caller must pair kind with the target type that the firing callback will cast to.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public static boolean hasNotificationFlag(final Bundle bundle) {
        // Looks for "1" under both "gcm.n.e" and "gcm.notification.e", in that order. Unlike
        // getValue, it reads the long form even when the short key is present.
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))) ? true : false;
    }

    public static String stripNotificationPrefix(String key) {
        // Drops the six-character "gcm.n." prefix for log messages, so "gcm.n.title" becomes
        // "title". Every other key, including the "gcm.notification." forms, passes through
        // unchanged.
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    @Override
    public final void onError(NetworkError error) {
        // Kind 7 expects a CommentActivity, kind 10 a CategoryFragment, and any other kind a
        // PageFragment.
        switch(this.kind) {
            case 7: {
                Log.d("MyTag", "Volley Error 1: " + error);
                com.google.android.material.datepicker.VolleyErrorLogger.log(error, new StringBuilder("Volley Error 2: "), "MyTag");
                ((CommentActivity)this.target).progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            // The category's title travels with the message. The NoItemFragment replaces whatever
            // is in the main container and shows the no-network image with a try-again button.
            case 10: {
                Log.d("MyTag", "Volley Error 1: " + error);
                com.google.android.material.datepicker.VolleyErrorLogger.log(error, new StringBuilder("Volley Error 2: "), "MyTag");
                CategoryFragment fragment = (CategoryFragment)this.target;
                fragment.progressBar.setVisibility(View.INVISIBLE);
                String title = fragment.getString(R.string.txt_no_network);
                String description = fragment.getString(R.string.txt_no_network_description);
                String buttonText = fragment.getString(R.string.txt_try_again);
                androidx.fragment.app.Fragment messageFragment = new NoItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", fragment.title);
                bundle.putString("messageImage", "img_no_internet_satellite");
                bundle.putString("messageTitle", title);
                bundle.putString("messageDescription", description);
                bundle.putString("messageButton", buttonText);
                messageFragment.setArguments(bundle);
                FragmentManager manager = fragment.getParentFragmentManager();
                // The replace is not added to the back stack. The false flag commits without
                // allowing state loss, so it throws if the parent manager has already saved its
                // state.
                BackStackRecord transaction = new BackStackRecord(manager);
                transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, messageFragment, null, BackStackRecord.OP_REPLACE);
                transaction.commitInternal(false);
                return;
            }
            // Works like kind 10, but also hides the page's frameLayout before the message
            // replaces the container.
            default: {
                Log.d("MyTag", "Volley Error 1: " + error);
                com.google.android.material.datepicker.VolleyErrorLogger.log(error, new StringBuilder("Volley Error 2: "), "MyTag");
                PageFragment fragment = (PageFragment)this.target;
                fragment.progressBar.setVisibility(View.INVISIBLE);
                fragment.frameLayout.setVisibility(View.GONE);
                String title = fragment.getString(R.string.txt_no_network);
                String description = fragment.getString(R.string.txt_no_network_description);
                String buttonText = fragment.getString(R.string.txt_try_again);
                androidx.fragment.app.Fragment messageFragment = new NoItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", fragment.title);
                bundle.putString("messageImage", "img_no_internet_satellite");
                bundle.putString("messageTitle", title);
                bundle.putString("messageDescription", description);
                bundle.putString("messageButton", buttonText);
                messageFragment.setArguments(bundle);
                FragmentManager manager = fragment.getParentFragmentManager();
                BackStackRecord transaction = new BackStackRecord(manager);
                transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, messageFragment, null, BackStackRecord.OP_REPLACE);
                transaction.commitInternal(false);
                return;
            }
        }
    }

    @Override
    public final WindowInsetsData onApplyInsetsWithPadding(View v, WindowInsetsData insets, RelativePadding initialPadding) {
        // initialPadding is changed in place, so each call adds the insets to whatever that object
        // already holds.
        initialPadding.bottom += insets.getBottomInset();
        // A layout direction of 1 is right-to-left, where the right inset becomes start padding.
        // In LTR, a start of 16, an end of 8, a left inset of 0 and a right inset of 24 give start
        // 16 and end 32. Top padding stays as it was.
        boolean rtl = ViewLayoutCompat.getLayoutDirection(v) == 1;
        int leftInset = insets.getLeftInset();
        int rightInset = insets.getRightInset();
        int start = initialPadding.start += rtl ? rightInset : leftInset;
        int end = initialPadding.end += rtl ? leftInset : rightInset;
        ViewLayoutCompat.setPaddingRelative(v, start, initialPadding.top, end, initialPadding.bottom);
        return insets;
    }

    @Override
    public final void applyFont(Typeface typeface) {
        TextHelper textHelper = (TextHelper)this.target;
        // Text is recalculated only when setTypeface reports that the typeface was applied.
        if(textHelper.setTypeface(typeface)) {
            textHelper.recalculate(false);
        }
    }

    @Override
    public final void onResponse(Object response) {
        // Every kind casts the response to JSONObject and hands it to handleResponse, which
        // switches on kind again; a non-JSONObject response fails its cast here.
        switch(this.kind) {
            case 9:
                handleResponse((JSONObject)response);
                return;
            case 11:
                handleResponse((JSONObject)response);
                return;
            default:
                handleResponse((JSONObject)response);
                return;
        }
    }

    @Override
    public final WindowInsetsData onApplyInsets(View view, WindowInsetsData insets) {
        AppBarLayout appBarLayout = (AppBarLayout)this.target;
        WindowInsetsData newInsets;
        // Insets are kept only when the layout fits system windows; otherwise lastInsets is cleared to
        // null.
        if(ViewInsetsCompat.getFitsSystemWindows(appBarLayout)) {
            newInsets = insets;
        } else {
            newInsets = null;
        }

        // Storing and relayout happen only when the insets actually differ from the last ones
        // stored, so repeated identical dispatches cost nothing.
        if(!ObjectChecks.areEqual(appBarLayout.lastInsets, newInsets)) {
            appBarLayout.lastInsets = newInsets;
            // Drawing is enabled only when statusBarForeground is set and the top inset is positive.
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }

        // The incoming insets are returned whether or not they were stored.
        return insets;
    }

    /**
     * Kind 8 is MainActivity's bottom navigation: the selected tab's screen, with the tab's title as
     * "theTitle", goes into the main container with an empty back stack (the account tab shows the
     * login screen when nobody is signed in). Kind 12 is a slide tap from SliderResponseListener: it
     * opens the slide's post, or its URL when it has none.
     */
    @Override
    public final boolean onEvent(Object event) {
        if (this.kind == 8) {
            MenuItem item = (MenuItem) event;
            MainActivity activity = (MainActivity) this.target;
            int itemId = item.getItemId();
            androidx.fragment.app.Fragment fragment = activity.homeFragment;
            // navigation_pages selects settingsFragment and navigation_settings selects
            // loginFragment. Any id not listed keeps homeFragment.
            if (itemId == R.id.navigation_categories) {
                fragment = activity.categoriesFragment;
            } else if (itemId == R.id.navigation_account) {
                // The choice depends on the application's userId: non-null gives accountFragment,
                // null gives pagesFragment.
                fragment = ((AppController) activity.getApplication()).userId != null ? activity.accountFragment : activity.pagesFragment;
            } else if (itemId == R.id.navigation_pages) {
                fragment = activity.settingsFragment;
            } else if (itemId == R.id.navigation_settings) {
                fragment = activity.loginFragment;
            }
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", String.valueOf(item.getTitle()));
            // The same fragment instance is reused on every tap, so its previous arguments are
            // replaced.
            fragment.setArguments(bundle);
            activity.currentFragment = fragment;
            activity.currentTag = String.valueOf(item.getTitle());
            // Popping the whole back stack first means each tab starts from its root, and Back
            // does not return to a previously chosen tab.
            activity.fragmentManager.manager.popBackStack(null, android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            BackStackRecord transaction = new BackStackRecord(activity.fragmentManager);
            transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, fragment, activity.currentTag, BackStackRecord.OP_REPLACE);
            transaction.commitInternal(false);
            return true;
        }
        // Every kind other than 8 treats the event as a BaseSliderView and the target as a
        // SliderResponseListener.
        Bundle slide = ((BaseSliderView) event).bundle;
        android.content.Context context = ((SliderResponseListener) this.target).fragment.requireActivity();
        String blogId = slide.getString("blogId");
        // An empty or "0" blogId marks the slide as a plain link, so its sliderUrl opens through
        // ACTION_VIEW. Any other id is passed to PostDetailsActivity as "postId".
        if (TextUtils.isEmpty(blogId) || blogId.equals("0")) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(slide.getString("sliderUrl"))));
        } else {
            context.startActivity(new Intent(context, PostDetailsActivity.class).putExtra("postId", blogId));
        }
        return true;
    }

    public final void handleResponse(JSONObject response) {
        switch(this.kind) {
            // Account deletion. getJSONObject throws when "data" is missing or is not an object.
            // On success, user preferences are cleared, every activity in the task finishes and
            // the process exits, so the progress-bar line after the try runs only on failure.
            case 9:
                try {
                    Log.d("MyTag", "dataObject: " + response.getJSONObject("data"));
                    Toast.makeText(((AccountFragment)this.target).requireActivity(), R.string.txt_your_account_deleted_successfully, Toast.LENGTH_LONG).show();
                    ((AccountFragment)this.target).userPrefs.edit().clear().commit();
                    ((AccountFragment)this.target).requireActivity().finishAffinity();
                    System.exit(0);
                } catch(JSONException e) {
                    e.printStackTrace();
                    // On failure the raw response is shown as the toast text.
                    Toast.makeText(((AccountFragment)this.target).requireActivity(), "" + response, Toast.LENGTH_LONG).show();
                    Log.d("MyTag", "Volley Catch Error 1: " + e);
                    Log.d("MyTag", "Volley Catch Error 2: " + response);
                }
                ((AccountFragment)this.target).progressBar.setVisibility(View.INVISIBLE);
                return;
            // Profile image update. The application's userImage becomes the new image name with a
            // ".jpeg" suffix, every back stack entry is popped, and a fresh AccountFragment
            // replaces the container.
            case 11: {
                try {
                    Log.d("MyTag", "dataObject: " + response.getJSONObject("data"));
                    Toast.makeText(((EditProfileImageFragment)this.target).requireActivity(), R.string.txt_profile_image_edited_successfully, Toast.LENGTH_LONG).show();
                    ((AppController)((EditProfileImageFragment)this.target).requireActivity().getApplication()).userImage = ((EditProfileImageFragment)this.target).newImageName + ".jpeg";
                    FragmentManager manager = ((EditProfileImageFragment)this.target).getParentFragmentManager();
                    // The count is taken before any pop runs. Enqueued actions execute later on
                    // the manager's queue, one entry each.
                    int backStackCount = manager.getBackStackEntryCount();
                    for(int i = 0; i < backStackCount; i++) {
                        manager.enqueueAction(new androidx.fragment.app.PopBackStackState(manager, -1, 0), false);
                    }
                    AccountFragment accountFragment = new AccountFragment();
                    FragmentManager parentManager = ((EditProfileImageFragment)this.target).getParentFragmentManager();
                    BackStackRecord transaction = new BackStackRecord(parentManager);
                    transaction.setReorderingAllowed(true);
                    transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, accountFragment, null, BackStackRecord.OP_REPLACE);
                    transaction.commitInternal(false);
                } catch(JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(((EditProfileImageFragment)this.target).requireActivity(), "" + response, Toast.LENGTH_LONG).show();
                    Log.d("MyTag", "Volley Catch Error 1: " + e);
                    Log.d("MyTag", "Volley Catch Error 2: " + response);
                }
                // Runs after both success and failure: the edit button is re-enabled with its
                // label restored, and progress is hidden.
                EditProfileImageFragment fragment = (EditProfileImageFragment)this.target;
                fragment.editButton.setEnabled(true);
                fragment.editButton.setText(R.string.txt_edit);
                fragment.progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            default:
                try {
                    // Expects a shape like {"data":{"user":[{"id":"5","role_id":"2"}]}}. Only the
                    // first user is read, and any missing level throws JSONException.
                    JSONObject user = response.getJSONObject("data").getJSONArray("user").getJSONObject(0);
                    SharedPreferences.Editor editor = ((LoginFragment)this.target).requireActivity().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).edit();
                    editor.putString("user_id", user.getString("id"));
                    editor.putString("user_role_id", user.getString("role_id"));
                    // commit writes synchronously, so the ids are stored before SplashActivity is
                    // started.
                    editor.commit();
                    Log.d("MyTag", "Login Successful.");
                    Toast.makeText(((LoginFragment)this.target).requireActivity(), R.string.txt_you_have_successfully_logged_in, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(((LoginFragment)this.target).requireActivity(), SplashActivity.class);
                    ((LoginFragment)this.target).startActivity(intent);
                } catch(JSONException e) {
                    e.printStackTrace();
                    LoginFragment fragment = (LoginFragment)this.target;
                    Toast.makeText(fragment.requireActivity(), "" + response, Toast.LENGTH_LONG).show();
                    Log.d("MyTag", "Volley Catch Error 1: " + e);
                    Log.d("MyTag", "Volley Catch Error 2: " + response);
                    // The login button is restored only on failure. After a successful login it
                    // stays disabled while the next activity launches.
                    fragment.loginButton.setEnabled(true);
                    fragment.loginButton.setText(R.string.txt_login);
                }
                ((LoginFragment)this.target).progressBar.setVisibility(View.INVISIBLE);
                return;
        }
    }

    // Keeps only the analytics ("google.c.a.") keys and "from".
    public final Bundle filterExtras() {
        Bundle extras = (Bundle)this.target;
        // Keys are removed from a copy while the original's keySet is iterated, so the set being
        // walked is never modified. For example, "from", "google.c.a.e" and "gcm.n.title" leave
        // only the first two.
        Bundle filtered = new Bundle(extras);

        for(String key : extras.keySet()) {
            if(!key.startsWith("google.c.a.") && !key.equals("from")) {
                filtered.remove(key);
            }
        }

        return filtered;
    }
}
