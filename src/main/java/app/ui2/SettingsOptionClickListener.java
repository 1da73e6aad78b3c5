/*
 * Opens a single-choice dialog for one of two settings rows: type 0 for the posts-list style, any
 * other type for post text size. The options array passed in supplies the items, and the
 * fragment's current index marks the checked item. It passes itself to the dialog listeners, which
 * reach the options and the fragment through it. Tapping an item saves at once through the type-1
 * listener, while Save gets a type-0 listener that does nothing.
 */
package app.ui2;

import android.view.View;

import com.garlefen.blogingo.R;

import alert.DialogParams;
import dialog.DialogBuilder;

public final class SettingsOptionClickListener implements View.OnClickListener {
    public final int type;
    public final SettingsFragment settingsFragment;
    public final String[] options;

    public SettingsOptionClickListener(SettingsFragment settingsFragment, String[] options, int type) {
        this.type = type;
        this.settingsFragment = settingsFragment;
        this.options = options;
    }

    @Override
    public final void onClick(View view) {
        DialogBuilder builder;
        DialogParams params;

        String[] items = this.options;
        switch (this.type) {
            case 0:
                builder = new DialogBuilder(this.settingsFragment.requireActivity());
                builder.setTitle(R.string.txt_posts_list);
                builder.setup();
                int rvTypeIndex = this.settingsFragment.rvTypeIndex;
                RvTypeDialogListener rvTypeDialogListener = new RvTypeDialogListener(this, 1);
                // single-choice list with the current option preselected
                params = (DialogParams) builder.params;
                params.items = items;
                params.itemClickListener = rvTypeDialogListener;
                // The index is read when the dialog opens, so it reflects the last saved pick.
                params.checkedItem = rvTypeIndex;
                params.singleChoice = true;
                builder.setPositiveButton(R.string.txt_save, new RvTypeDialogListener(this, 0));
                builder.show();
                return;
            default:
                builder = new DialogBuilder(this.settingsFragment.requireActivity());
                builder.setTitle(R.string.txt_text_size_of_posts);
                builder.setup();
                int textSizeIndex = this.settingsFragment.textSizeIndex;
                TextSizeDialogListener textSizeDialogListener = new TextSizeDialogListener(this, 1);
                // single-choice list with the current option preselected
                params = (DialogParams) builder.params;
                params.items = items;
                params.itemClickListener = textSizeDialogListener;
                // For text size the index can be -1, as SettingsFragment sets it when the stored
                // size is unknown.
                params.checkedItem = textSizeIndex;
                params.singleChoice = true;
                builder.setPositiveButton(R.string.txt_save, new TextSizeDialogListener(this, 0));
                builder.show();
                return;
        }
    }
}
