// Stand-in for AppCompat's AppCompatActivity: the support action bar is the framework's action bar
// set from a Toolbar, and back presses go through the back dispatcher.
package app.base;

import android.app.ActionBar;

import androidx.activity.z_2;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.u_2;

public class ToolbarActivity extends u_2 {

    public final z_2 backDispatcher = new z_2(this::onDefaultBackPressed);

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public SupportActionBar getSupportActionBar() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new SupportActionBar(actionBar);
    }

    public void p(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public SupportActionBar n() {
        return getSupportActionBar();
    }

    public z_2 k() {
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

        public void v(CharSequence title) {
            setTitle(title);
        }

        public void u(String subtitle) {
            actionBar.setSubtitle(subtitle);
        }

        public void setDisplayHomeAsUpEnabled(boolean enabled) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }

        public void r(boolean enabled) {
            setDisplayHomeAsUpEnabled(enabled);
        }

        public void showHomeButton() {
            actionBar.setHomeButtonEnabled(true);
        }
    }
}
