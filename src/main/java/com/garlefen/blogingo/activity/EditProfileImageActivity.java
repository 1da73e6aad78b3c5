/*
 * Lets the signed-in user choose a new profile picture. onCreate shows the current image and
 * builds a random image name. It asks for storage permission when write access is missing and
 * calls ProfileImageHelper.pickImage straight away. onActivityResult decodes the chosen image,
 * stores its encoded form in encodedImage and previews it with a centre crop and rounded corners.
 * The image view and the edit button each get an ImageUploadClickListener built with this
 * activity, whose userId, imageName, encodedImage and progressBar are public fields.
 */
package com.garlefen.blogingo.activity;

import transform.RoundedCornersTransform;
import transform.CenterCrop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ProfileImageHelper;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.button.MaterialButton;
import com.garlefen.blogingo.R;
import com.garlefen.blogingo.app.AppController;

import config.ApiUrls;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import request.RequestOptions;

import app.base.ToolbarActivity;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

import app.splash.ImageUploadClickListener;

import engine.DiskCacheStrategy;

public class EditProfileImageActivity extends ToolbarActivity {


    public ProgressBar progressBar;

    public String userId, profileImageUrl, imageName;

    public ImageView profileImageView;
    public MaterialButton editButton;

    /**
     * Starts empty and changes only after a picked image is decoded, so an empty value means no
     * new image has been chosen on this screen.
     */
    public String encodedImage = "";

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only handles results of the image picker that carry a data URI. Any other result leaves
        // the preview and encodedImage unchanged.
        if (requestCode == ProfileImageHelper.PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null){
            Uri filePath = data.getData();
            try {
                // Loads the full-size bitmap through the content resolver; this call is what can
                // throw IOException.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                encodedImage = ProfileImageHelper.encodeImage(bitmap);
                RequestManager requestManager = Glide.getRetriever(this).get(this);
                // The preview is drawn from the decoded bitmap in memory, cropped to the centre
                // with a corner radius of 120, the same look as the stored image shown in
                // onCreate.
                RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(bitmap);
                requestBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).apply(new RequestOptions().f()
                                .transform(new CenterCrop(),new RoundedCornersTransform(120))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).e())
                        .into(profileImageView);
            } catch (IOException e) {
                // On failure encodedImage keeps its previous value, which is "" if no image was
                // picked yet, and the user is asked to pick an image.
                e.printStackTrace();
                Toast.makeText(this, R.string.txt_please_select_an_image, Toast.LENGTH_LONG).show();
            }

        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_image);

        ApiUrls.setLocale(this,
                SplashActivity.languageCode != null ? new Locale(SplashActivity.languageCode) : new Locale(ApiUrls.defaultLanguage));

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        profileImageView = findViewById(R.id.iv_profile_image);
        editButton = findViewById(R.id.btn_edit);
        
        // The user id is read from the application object, so this screen depends on a sign-in
        // that has already stored it there.
        userId = ((AppController) getApplication()).userId;
        // Without a user this screen hands over to the main screen and closes.
        if (userId == null){
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        profileImageUrl = ((AppController) getApplication()).userImage;

        // The stored image is fetched by joining ApiUrls.profileImagePath with the stored file
        // name.
        Glide.getRetriever(this).get(this)
                .load(ApiUrls.profileImagePath + profileImageUrl)
                .apply(new RequestOptions().f()
                        .transform(new CenterCrop(),new RoundedCornersTransform(120))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).e())
                .into(profileImageView);
        
        Random random = new Random();
        // For example, nextInt returning 4521 with userId 17 gives img_452117; the number runs
        // from 0 to 999999 and is not padded, so the name's length varies.
        imageName = "img_"+ random.nextInt(1000000) + userId;

        // Only write access is checked, but read and write are both requested under request code
        // 1. requestPermissions does not block, so the next steps run before the user answers.
        int permissionWrite = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionWrite != PackageManager.PERMISSION_GRANTED){
            int requestCode=1;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    ,requestCode);
            Log.d("MyTag", "Permission added.");
        }
        else {
            Log.d("MyTag", "Has permission.");
        }

        // onActivityResult only acts on results that carry ProfileImageHelper.PICK_IMAGE_REQUEST.
        ProfileImageHelper.pickImage(this);
        // Both views use the same listener class; only the second argument differs, 0 for the
        // image and 1 for the button.
        profileImageView.setOnClickListener(new ImageUploadClickListener(this, 0));
        editButton.setOnClickListener(new ImageUploadClickListener(this, 1));
        
    }

}
