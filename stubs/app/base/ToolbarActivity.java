// Stand-in for AppCompat's AppCompatActivity: the support action bar is the framework's action bar
// set from a Toolbar, and back presses go through the back dispatcher.
package app.base;

import android.app.ActionBar;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class ToolbarActivity extends FragmentActivity {

    public final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(this::onDefaultBackPressed);

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public SupportActionBar getSupportActionBar() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new SupportActionBar(actionBar);
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    /**
     * The framework's Activity.onBackPressed does not pop the fragment back stack on this SDK, so the
     * top entry is popped here, and the activity finishes only when the stack is empty.
     */
    public void onDefaultBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public static final class SupportActionBar {

        public final ActionBar actionBar;

        public SupportActionBar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void setTitle(CharSequence title) {
            actionBar.setTitle(title);
        }

        public void setSubtitle(String subtitle) {
            actionBar.setSubtitle(subtitle);
        }

        public void setDisplayHomeAsUpEnabled(boolean enabled) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }

        public void showHomeButton() {
            actionBar.setHomeButtonEnabled(true);
        }
    }
}
