/*
 * Applies a pick from the text-size dialog. Type 1 runs on an item tap and compares the tapped
 * label with the small, medium and large labels. The match stores its title and size (15, 16 or
 * 18) under "USER_SHARED", updates the settings row and sets the index the dialog will preselect
 * next. Type 0 backs the Save button and does nothing, so the pick is already saved by then.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.garlefen.blogingo.R;

public final class TextSizeDialogListener implements DialogInterface.OnClickListener {
    public final int type;

    public final SettingsOptionClickListener opener;

    public TextSizeDialogListener(SettingsOptionClickListener opener, int type) {
        this.type = type;
        this.opener = opener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                break;
            default:
                // which indexes the opener's options, ordered small, medium, large by
                // SettingsFragment.
                this.opener.settingsFragment.selectedOption = this.opener.options[which];
                // One editor is opened up front, but only the matching branch writes and commits
                // it, so a label matching none of the three saves nothing.
                SharedPreferences.Editor editor = this.opener.settingsFragment.requireActivity().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).edit();
                if (this.opener.settingsFragment.selectedOption.equals(this.opener.settingsFragment.getString(R.string.txt_small))) {
                    editor.putString("text_size_title", this.opener.settingsFragment.getString(R.string.txt_small));
                    // Sizes are stored as strings because SettingsFragment reads them back with
                    // getString and compares the text.
                    editor.putString("text_size", String.valueOf(15));
                    editor.commit();
                    this.opener.settingsFragment.textSizeText.setText(this.opener.settingsFragment.getString(R.string.txt_small));
                    this.opener.settingsFragment.textSizeIndex = 0;
                }
                if (this.opener.settingsFragment.selectedOption.equals(this.opener.settingsFragment.getString(R.string.txt_medium))) {
                    editor.putString("text_size_title", this.opener.settingsFragment.getString(R.string.txt_medium));
                    editor.putString("text_size", String.valueOf(16));
                    editor.commit();
                    this.opener.settingsFragment.textSizeText.setText(this.opener.settingsFragment.getString(R.string.txt_medium));
                    this.opener.settingsFragment.textSizeIndex = 1;
                }
                if (this.opener.settingsFragment.selectedOption.equals(this.opener.settingsFragment.getString(R.string.txt_large))) {
                    editor.putString("text_size_title", this.opener.settingsFragment.getString(R.string.txt_large));
                    editor.putString("text_size", String.valueOf(18));
                    editor.commit();
                    this.opener.settingsFragment.textSizeText.setText(this.opener.settingsFragment.getString(R.string.txt_large));
                    this.opener.settingsFragment.textSizeIndex = 2;
                }
                break;
        }
    }
}
