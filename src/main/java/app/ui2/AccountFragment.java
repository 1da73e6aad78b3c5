/*
 * Builds the account screen: it inflates the layout, fills the profile fields from user data held
 * on the AppController application object, loads the profile picture with Glide, and connects six
 * views to menu actions. Each of these views gets its own AccountMenuClickListener with an index,
 * and that listener decides what the tap does. The progress bar and preference store are public
 * fields because dialog listeners reach them later through AccountMenuClickListener. Both are
 * assigned here before any listener is attached.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.api.ApiUrls;

import com.bumptech.glide.Glide;
import com.garlefen.blogingo.R;
import com.garlefen.blogingo.app.AppController;

import compat.DateFormatHelper;
import engine.DiskCacheStrategy;
import request.RequestOptions;
import transform.CenterCrop;
import transform.RoundedCornersTransform;

import java.util.Date;

public class AccountFragment extends Fragment {
    public ProgressBar progressBar;
    public SharedPreferences userPrefs;

    public LinearLayout editProfileLayout, editImageLayout, changePasswordLayout, deleteAccountLayout, logoutLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_account, container, false);

        progressBar = rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);

        // This store has the same name that StaticPageFragment reads "text_size" from, so clearing
        // it on logout also resets that setting.
        userPrefs = requireActivity().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE);

        editProfileLayout = rootView.findViewById(R.id.lnl_edit_profile_information);
        editImageLayout = rootView.findViewById(R.id.lnl_edit_profile_image);
        changePasswordLayout = rootView.findViewById(R.id.lnl_change_password);
        deleteAccountLayout = rootView.findViewById(R.id.lnl_delete_my_account);
        logoutLayout = rootView.findViewById(R.id.lnl_logout);

        TextView tvName = rootView.findViewById(R.id.tv_profile_name);
        TextView tvEmail = rootView.findViewById(R.id.tv_profile_email);
        TextView tvCreatedAt = rootView.findViewById(R.id.tv_profile_created_at);
        TextView tvMobile = rootView.findViewById(R.id.tv_profile_mobile);
        final ImageView profileImage = rootView.findViewById(R.id.iv_profile_image);

        // The two name parts are joined with one space, so an empty first or last name still
        // leaves that space in the text.
        tvName.setText(((AppController) requireActivity().getApplication()).userFirstName + " "
                + ((AppController) requireActivity().getApplication()).userLastName);
        tvEmail.setText(((AppController) requireActivity().getApplication()).userEmail);

        String createdAt;
        // From Android N (API 24) on, the value is parsed here as whole seconds. Older devices
        // pass the raw string to ApiUrls.formatDate with a null context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The string must parse as an int, or Integer.parseInt throws NumberFormatException.
            // The multiplication is done in long, so it cannot overflow: "86400" becomes 86400000
            // ms.
            String createdAtSeconds = ((AppController) requireActivity().getApplication()).userCreatedAt;
            // the API sends the creation time in seconds
            Date date = new Date(Integer.parseInt(createdAtSeconds) * 1000L);
            createdAt = DateFormatHelper.getDateFormat().format(date);
        } else {
            createdAt = ApiUrls.formatDate(null, ((AppController) requireActivity().getApplication()).userCreatedAt);
        }
        tvCreatedAt.setText(createdAt);
        tvMobile.setText(((AppController) requireActivity().getApplication()).userMobile);

        FragmentActivity activity = requireActivity();
        // Glide's request manager for the activity follows the activity's lifecycle. The URL is
        // the image base plus the stored file name. The crop and rounded-corner transforms are
        // passed in that order, and DiskCacheStrategy.ALL keeps the image in the disk cache.
        Glide.getRetriever(activity).get(activity)
                .load(ApiUrls.USER_IMAGE_URL + ((AppController) requireActivity().getApplication()).userImage)
                .apply(new RequestOptions()
                        .f()
                        .transform(new CenterCrop(), new RoundedCornersTransform(16))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .e())
                .into(profileImage);

        // Indexes 0 to 5 pick the branch in AccountMenuClickListener.onClick. The picture (0) and
        // the edit-image row (2) open the same editor.
        profileImage.setOnClickListener(new AccountMenuClickListener(this, 0));
        editProfileLayout.setOnClickListener(new AccountMenuClickListener(this, 1));
        editImageLayout.setOnClickListener(new AccountMenuClickListener(this, 2));
        changePasswordLayout.setOnClickListener(new AccountMenuClickListener(this, 3));
        deleteAccountLayout.setOnClickListener(new AccountMenuClickListener(this, 4));
        logoutLayout.setOnClickListener(new AccountMenuClickListener(this, 5));

        return rootView;
    }

}
