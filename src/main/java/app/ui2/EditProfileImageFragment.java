/*
 * Lets the user replace their profile picture. On view creation it loads the current image into a
 * rounded, center-cropped ImageView, builds a new file name, asks for storage permission and opens
 * the picker at once. Tapping the image reopens the picker, and the edit button uploads through
 * EditImageClickListener. The picker's result comes back in onActivityResult, which decodes the
 * bitmap, stores its encoded form in encodedImage and shows it as the preview, so an upload needs
 * a successful pick first.
 */
package app.ui2;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.api.ApiUrls;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ProfileImageHelper;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.android.material.button.MaterialButton;
import com.garlefen.blogingo.R;
import com.garlefen.blogingo.app.AppController;

import engine.DiskCacheStrategy;

import java.io.IOException;
import java.util.Random;

import request.RequestOptions;
import transform.CenterCrop;
import transform.RoundedCornersTransform;

public class EditProfileImageFragment extends Fragment {

    public ImageView profileImage;
    public MaterialButton editButton;
    public ProgressBar progressBar;

    /**
     * userId and profileImageName are copied from AppController when the view is created; the old
     * name is sent with the upload and also forms the current image URL.
     */
    public String userId;
    /**
     * Starts empty and is only set after a picked image is decoded; the upload click refuses to
     * send while it still holds this initial value.
     */
    public String encodedImage = "";
    public String profileImageName;
    /**
     * Made once per view creation, so every upload from the same screen sends the same name.
     */
    public String newImageName;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image picker's request code is handled here; every other result goes to super
        // alone.
        if (requestCode == ProfileImageHelper.PICK_IMAGE_REQUEST) {
            // A cancelled pick, or one with no intent or no URI, changes nothing.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                Uri filePath = data.getData();
                try {
                    // If reading the image throws, encodedImage is never assigned and the preview
                    // is not replaced, so both keep their previous state, and the user is asked to
                    // pick an image.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), filePath);
                    // Encoding happens before the preview load, so encodedImage is already set by
                    // the time the image is shown.
                    encodedImage = ProfileImageHelper.encodeImage(bitmap);
                    FragmentActivity activity = requireActivity();

                    RequestManager requestManager = Glide.getRetriever(activity).get(activity);

                    RequestBuilder request = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(bitmap);

                    // The picked bitmap is shown in the same center-cropped style with rounded
                    // corners of radius 120 as the initial load.
                    request
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .apply(new RequestOptions()
                                    .f()
                                    .transform(new CenterCrop(), new RoundedCornersTransform(120))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .e())
                            .into(profileImage);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(requireActivity(), R.string.txt_please_select_an_image, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_edit_profile_image, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);

        profileImage = view.findViewById(R.id.iv_profile_image);
        editButton = view.findViewById(R.id.btn_edit);

        // Both casts assume the application object is an AppController; the values are read as
        // they are cached there at this moment.
        userId = ((AppController) requireActivity().getApplication()).userId;
        profileImageName = ((AppController) requireActivity().getApplication()).userImage;

        RequestManagerRetriever retriever = Glide.getRetriever(getContext());

        RequestManager requestManager;

        // The fragment must be attached: getContext() is null before attach and after destroy, and
        // in that case the load is refused with a NullPointerException.
        if (getContext() == null) {
            throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
        } else {
            // Off the main thread the application-wide request manager is used
            if (Looper.myLooper() != Looper.getMainLooper()) {
                requestManager = retriever.get(getContext().getApplicationContext());
            } else {
                if (getActivity() != null) {
                    retriever.frameWaiter.registerSelf(requireActivity());
                }

                FragmentManager fragmentManager = childFragmentManager();

                Context context = getContext();
                Glide glide = Glide.get(context.getApplicationContext());

                // On the main thread the manager is tied to this fragment's lifecycle registry and
                // child fragment manager, together with whether the fragment is visible.
                requestManager = retriever.lifecycleRequestManagerRetriever.getOrCreate(context, glide, this.mLifecycleRegistry, fragmentManager, this.isVisible());
            }
        }

        // The URL is the profile images base followed by the stored image name; center crop is
        // applied first, then rounded corners of radius 120, in the order given to transform.
        requestManager.load(ApiUrls.profileImagesUrl + profileImageName)
                .apply(new RequestOptions()
                        .f()
                        .transform(new CenterCrop(), new RoundedCornersTransform(120))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .e())
                .into(profileImage);

        //Create a random number for image name
        int random = new Random().nextInt(1000000);
        // No separator sits between the number and the id: random 4821 with userId 17 gives
        // img_482117. The number lies between 0 and 999999.
        newImageName = "img_" + random + userId;

        //Check permission
        String str;

        // Same check as action 0 of EditImageClickListener: it tests only the write permission but
        // asks for both read and write.
        if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            str = "Permission added.";
        } else {
            str = "Has permission.";
        }

        Log.d("MyTag", str);
        // The picker opens as soon as the screen is built, before any tap, and its result arrives
        // in onActivityResult.
        ProfileImageHelper.pickImage(requireActivity());

        //Select Image
        profileImage.setOnClickListener(new EditImageClickListener(this, 0));

        //Edit Information
        editButton.setOnClickListener(new EditImageClickListener(this, 1));

        return view;
    }
}
