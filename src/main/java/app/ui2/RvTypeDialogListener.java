/*
 * Applies a choice from the posts-list style dialog. Type 1 runs when a list item is tapped. When
 * the tapped option matches one of the two localized labels, it saves the style key and its title
 * under "USER_SHARED", updates the settings row and records the index the dialog will preselect
 * next time. Type 0 is the Save button and does nothing, so a choice takes effect on tap.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.garlefen.blogingo.R;

public final class RvTypeDialogListener implements DialogInterface.OnClickListener {
    public final int type;

    public final SettingsOptionClickListener opener;

    public RvTypeDialogListener(SettingsOptionClickListener opener, int type) {
        this.type = type;
        this.opener = opener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                break;
            default:
                // which is the tapped position in the opener's options, built in SettingsFragment
                // as big image at 0 and small image at 1.
                this.opener.settingsFragment.selectedOption = this.opener.options[which];
                // Matching uses the localized label, so the options array and these getString
                // calls must use the same string resources.
                if (this.opener.settingsFragment.selectedOption.equals(this.opener.settingsFragment.getString(R.string.txt_post_with_big_image))) {
                    SharedPreferences.Editor editor = this.opener.settingsFragment.requireActivity().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).edit();
                    editor.putString("rv_type", "rv_post_big_image_card");
                    editor.putString("rv_type_title", this.opener.settingsFragment.getString(R.string.txt_post_with_big_image));
                    // commit writes synchronously, so the new style is stored before the row text
                    // changes.
                    editor.commit();
                    this.opener.settingsFragment.rvTypeText.setText(this.opener.settingsFragment.getString(R.string.txt_post_with_big_image));
                    this.opener.settingsFragment.rvTypeIndex = 0;
                }
                if (this.opener.settingsFragment.selectedOption.equals(this.opener.settingsFragment.getString(R.string.txt_post_with_small_image))) {
                    SharedPreferences.Editor editor = this.opener.settingsFragment.requireActivity().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).edit();
                    editor.putString("rv_type", "rv_post_small_image_card");
                    editor.putString("rv_type_title", this.opener.settingsFragment.getString(R.string.txt_post_with_small_image));
                    editor.commit();
                    this.opener.settingsFragment.rvTypeText.setText(this.opener.settingsFragment.getString(R.string.txt_post_with_small_image));
                    this.opener.settingsFragment.rvTypeIndex = 1;
                }
                break;
        }
    }
}
