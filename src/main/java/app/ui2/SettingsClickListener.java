/*
 * Handles the plain action rows of the settings screen, picked by the type set in
 * SettingsFragment. Type 0 opens an email app addressed to the contact email, 1 opens the website,
 * 2 shares a link, and any other value opens the language picker. The email address, website and
 * language switch flag come from the AppController application object. The language picker only
 * opens when that flag is "1".
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.garlefen.blogingo.R;
import com.garlefen.blogingo.app.AppController;

import config.ApiUrls;

public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentManager fragmentManager;
        LanguageFragment languageFragment;
        Bundle bundle;
        Intent intent;
        String text;
        BackStackRecord transaction;
        Toast toast;

        switch (this.type) {
            case 0:
                // SENDTO with a bare "mailto:" URI limits the targets to email apps, and the
                // recipient goes in the EMAIL extra as a one-element array, which is the form that
                // extra takes.
                intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                text = ((AppController) this.fragment.requireActivity().getApplication()).contactEmail;
                intent.putExtra("android.intent.extra.EMAIL", new String[]{text});
                this.fragment.startActivity(Intent.createChooser(intent, "Send email..."));
                return;
            case 1:
                text = ((AppController) this.fragment.requireActivity().getApplication()).websiteUrl;
                intent = new Intent("android.intent.action.VIEW", Uri.parse(text));
                this.fragment.startActivity(intent);
                return;
            case 2:
                intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The share text is the localized description followed directly by the share URL,
                // with no separator added here.
                text = this.fragment.getString(R.string.txt_share_application_description) + ApiUrls.shareUrl;
                intent.putExtra("android.intent.extra.SUBJECT", this.fragment.getString(R.string.app_name));
                intent.putExtra("android.intent.extra.TEXT", text);
                intent = Intent.createChooser(intent, "Share via");
                this.fragment.startActivity(intent);
                return;
            default:
                // The flag is compared as a string, so only exactly "1" opens the picker, and any
                // other value shows a toast instead.
                String languageChangeEnabled = ((AppController) this.fragment.requireActivity().getApplication()).languageChangeEnabled;
                if (languageChangeEnabled.equals("1")) {
                    this.fragment.title = "" + this.fragment.getString(R.string.txt_select_language);
                    languageFragment = new LanguageFragment();
                    bundle = new Bundle();
                    // LanguageFragment receives its title under "theTitle", the same key
                    // SettingsFragment reads for its own title.
                    bundle.putString("theTitle", this.fragment.title);
                    languageFragment.setArguments(bundle);
                    fragmentManager = this.fragment.getParentFragmentManager();
                    transaction = new BackStackRecord(fragmentManager);
                    transaction.setReorderingAllowed(true);
                    transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, languageFragment, null, BackStackRecord.OP_REPLACE);
                    // Unlike the switch to login on the registration screen, this replace goes on
                    // the back stack, so Back returns to settings.
                    transaction.addToBackStack(null);
                    transaction.commitInternal(false);
                } else {
                    toast = Toast.makeText(this.fragment.requireActivity(), R.string.txt_language_change_is_disabled, Toast.LENGTH_SHORT);
                    toast.show();
                }
                return;
        }
    }
}
