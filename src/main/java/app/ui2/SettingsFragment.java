/*
 * Builds the settings screen and shows app details from AppController. It attaches
 * SettingsClickListener to the email, website, share and language rows, and
 * SettingsOptionClickListener to the posts-list and text-size rows. Saved choices from the
 * "USER_SHARED" preferences are restored into the row labels and into rvTypeIndex and
 * textSizeIndex. The option dialogs use those indexes as the preselected item, and the dialog
 * listeners update them after a new pick. The title arrives in the arguments under "theTitle", so
 * the fragment must be created with that argument set.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlefen.blogingo.R;
import com.garlefen.blogingo.app.AppController;

import config.ApiUrls;

/**
 * The public fields are shared state: the listeners in this package read the indexes and options
 * and write back selectedOption, the indexes and the row texts.
 */
public class SettingsFragment extends androidx.fragment.app.Fragment {
    public LinearLayout languageLayout;

    public TextView languageText;

    public String title;

    public LinearLayout rvTypeLayout;

    public int rvTypeIndex;

    public TextView rvTypeText;

    public String selectedOption;

    public SharedPreferences preferences;

    public LinearLayout textSizeLayout;

    public int textSizeIndex;

    public TextView textSizeText;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.fragment_setting, container, false);
        this.title = getArguments().getString("theTitle");
        requireActivity().setTitle(this.title);
        this.preferences = requireActivity().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE);
        TextView appNameText = view.findViewById(R.id.tvAppName);
        TextView appDescriptionText = view.findViewById(R.id.tvAppDescription);
        TextView versionText = view.findViewById(R.id.tvVersion);
        appNameText.setText(((AppController) requireActivity().getApplication()).appName);
        appDescriptionText.setText(((AppController) requireActivity().getApplication()).appDescription);
        versionText.setText(getString(R.string.txt_released) + " 1.7.0");
        this.rvTypeText = view.findViewById(R.id.tv_rv_type);
        this.textSizeText = view.findViewById(R.id.tv_text_size);
        this.rvTypeLayout = view.findViewById(R.id.lnl_rv_type);
        this.textSizeLayout = view.findViewById(R.id.lnl_text_size);
        this.languageText = view.findViewById(R.id.tv_language_title);
        this.languageLayout = view.findViewById(R.id.lnl_language);
        LinearLayout termsLayout = view.findViewById(R.id.lnl_terms);
        LinearLayout privacyLayout = view.findViewById(R.id.lnl_privacy);
        LinearLayout aboutLayout = view.findViewById(R.id.lnl_about);
        LinearLayout advertisementLayout = view.findViewById(R.id.lnl_advertisement);
        TextView emailText = view.findViewById(R.id.tvEmail);
        emailText.setText(((AppController) requireActivity().getApplication()).contactEmail);
        LinearLayout emailLayout = view.findViewById(R.id.linearLayoutEmail);
        emailLayout.setOnClickListener(new SettingsClickListener(this, 0));
        TextView websiteText = view.findViewById(R.id.tvWebsite);
        websiteText.setText(((AppController) requireActivity().getApplication()).websiteUrl);
        LinearLayout websiteLayout = view.findViewById(R.id.linearLayoutWebsite);
        websiteLayout.setOnClickListener(new SettingsClickListener(this, 1));
        LinearLayout shareLayout = view.findViewById(R.id.lnl_share_application);
        shareLayout.setOnClickListener(new SettingsClickListener(this, 2));
        // When nothing is saved, the style falls back to the big-image key and its label, which
        // match index 0.
        String rvType = this.preferences.getString("rv_type", "rv_post_big_image_card");
        String rvTypeTitle = this.preferences.getString("rv_type_title", getString(R.string.txt_post_with_big_image));
        this.rvTypeText.setText(rvTypeTitle);
        // Any stored key other than the two known ones leaves the index at 0.
        this.rvTypeIndex = 0;
        if (rvType.equals("rv_post_big_image_card"))
            this.rvTypeIndex = 0;
        if (rvType.equals("rv_post_small_image_card"))
            this.rvTypeIndex = 1;
        // The order here defines the dialog positions: index 0 is big image and 1 is small image,
        // which is the order RvTypeDialogListener looks up.
        String[] rvTypeOptions = {getString(R.string.txt_post_with_big_image), getString(R.string.txt_post_with_small_image)};
        this.rvTypeLayout.setOnClickListener(new SettingsOptionClickListener(this, rvTypeOptions, 0));
        // Text size is stored as a string, and the default "16" is the medium size.
        String textSize = this.preferences.getString("text_size", String.valueOf(16));
        String textSizeTitle = this.preferences.getString("text_size_title", getString(R.string.txt_medium));
        this.textSizeText.setText(textSizeTitle);
        // The index starts at -1 and stays there when the stored size is not "15", "16" or "18",
        // so then no option is marked. For example, a stored "16" sets index 1, medium.
        this.textSizeIndex = -1;
        if (textSize.equals(String.valueOf(15)))
            this.textSizeIndex = 0;
        if (textSize.equals(String.valueOf(16)))
            this.textSizeIndex = 1;
        if (textSize.equals(String.valueOf(18)))
            this.textSizeIndex = 2;
        // Small, medium and large line up with indexes 0, 1 and 2 and with the sizes 15, 16 and 18
        // that TextSizeDialogListener writes.
        String[] textSizeOptions = {getString(R.string.txt_small), getString(R.string.txt_medium), getString(R.string.txt_large)};
        this.textSizeLayout.setOnClickListener(new SettingsOptionClickListener(this, textSizeOptions, 1));
        // The language row shows the saved title or the default from ApiUrls, and tapping it
        // reaches the default branch of SettingsClickListener through type 3.
        String languageTitle = this.preferences.getString("lang_title", ApiUrls.defaultLanguageTitle);
        this.languageText.setText(languageTitle);
        this.languageLayout.setOnClickListener(new SettingsClickListener(this, 3));
        return view;
    }
}
