package com.bumptech.glide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * The profile picture's helpers: the image picker, and the picked bitmap as upload text.
 */
public final class ProfileImageHelper {

    public static final int PICK_IMAGE_REQUEST = 2;

    /** The picked bitmap as Base64 JPEG, sent as coded_image. */
    public static String encodeImage(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    /** Opens the image picker; the picked image comes back to onActivityResult with request code 2. */
    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }
}
