/*
 * Drives the account tab end to end against the running back end, covering the profile view,
 * information edit, password change, picture upload from both the fragment and its activity,
 * account deletion and logout. Each test signs in user 1 through USER_SHARED, launches the app and
 * taps the needed views, then waits for the toast, screen or value the app produces. Failure paths
 * stop the server after the screen opens and check that the button is disabled and later restored.
 * A security manager turns the app's System.exit into an exception, so the delete and logout paths
 * can run to their end.
 */
package com.garlefen.blogingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui2.AccountFragment;
import app.ui2.ChangePasswordFragment;
import app.ui2.EditProfileImageFragment;
import app.ui2.EditProfileInformationFragment;
import app.ui2.NoItemFragment;

import com.garlefen.blogingo.activity.EditProfileImageActivity;
import com.garlefen.blogingo.activity.MainActivity;
import com.garlefen.blogingo.app.AppController;

import config.ApiUrls;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.function.IntBinaryOperator;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

public class AccountTest extends AppTest {

    MainActivity main;
    AppController app;

    /** Signs user 1 in as the app does (USER_SHARED, then the splash loads them) and opens the Account tab. */
    AccountFragment account() {
        // The id is stored before launch() so that the splash finds it and requests the user.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_SHARED", 0).edit().putString("user_id", "1").commit();
        main = launch();
        app = (AppController) main.getApplication();
        // The Account tab is the third child of the bottom navigation.
        main.bottomNavigation.getChildAt(2).performClick();
        return shown(main, AccountFragment.class);
    }

    String submit(Button button) {
        // Resetting first means an older toast cannot end the wait. The returned text is the first
        // toast shown after this click.
        ShadowToast.reset();
        button.performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(AccountFragment account, int id) {
        return ((TextView) account.getView().findViewById(id)).getText().toString();
    }

    /** The back end's reply to a request sent straight to it (to see what it now holds). */
    static JSONObject post(String path, String body) throws Exception {
        // This goes around the app's request queue, so the check reads the server's current state
        // and not the app's cached fields.
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.BASE_URL + path).openConnection();
        // Turning on output makes HttpURLConnection send a POST with the JSON body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, which fails the calling test.
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Taps the picture, which opens the image picker (as the screen did when it opened), and picks a
     * PNG of the given size, red on its left half and blue on its right, by a content or file URI.
     */
    static void pickImage(Activity activity, View picture, boolean content, int width, int height) throws Exception {
        // The screen launched the picker when it opened, and that request is removed here first.
        // Otherwise the next call would return it and not the picker opened by the tap.
        assertEquals(2, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        picture.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(2, picker.requestCode);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // For width 200, columns 0 to 99 are red and columns 100 to 199 are blue.
                image.setRGB(x, y, x < width / 2 ? 0xff0000 : 0x0000ff);
            }
        }
        File file = File.createTempFile("picked", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        // A content URI is served only after its stream is registered with the shadow content
        // resolver. A file URI is read from the temp file itself.
        Uri picked = content ? Uri.parse("content://media/picked/1") : Uri.fromFile(file);
        if (content) {
            shadowOf(activity.getContentResolver()).registerInputStream(picked, new FileInputStream(file));
        }
        // The result is delivered as if the user had picked the image, with RESULT_OK and the URI
        // as data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** Checks that an image is the picked one: its size, red on the left and blue on the right (JPEG comes close). */
    static void isPicked(int width, int height, int shownWidth, int shownHeight, IntBinaryOperator pixel) {
        // The sizes are compared as "WxH" strings, so a failure shows both dimensions at once.
        assertEquals(width + "x" + height, shownWidth + "x" + shownHeight);
        for (int part = 0; part < 2; part++) {
            int expected = part == 0 ? 0xff0000 : 0x0000ff;
            // The sample points sit at a quarter and three quarters of the width, on the middle
            // row. For 200x150 they are (50,75) and (150,75).
            int actual = pixel.applyAsInt(width / 4 + part * width / 2, height / 2);
            for (int shift = 0; shift < 24; shift += 8) {
                // Each 8-bit channel may differ by at most 31 from the expected value. For
                // example, red 255 read back as 240 still passes.
                assertTrue(Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 32);
            }
        }
    }

    /** Checks the picture that the preview shows and the one the back end serves for the user. */
    void showsAndServesThePick(ImageView preview, int width, int height) throws Exception {
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        isPicked(width, height, shown.getWidth(), shown.getHeight(), shown::getPixel);
        // The picture is read back from the back end's image folder under the stored name, which
        // shows that the upload was saved there.
        BufferedImage served = ImageIO.read(new URL(ApiUrls.USER_IMAGE_URL + app.userImage));
        isPicked(width, height, served.getWidth(), served.getHeight(), served::getRGB);
    }

    /** The app's exits (System.exit) throw instead of ending the test JVM. */
    @Before
    public void refuseExit() {
        // checkPermission allows everything, so only the exit check below changes behavior.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The message carries the exit status, and exits() compares it against that
                // status.
                throw new SecurityException("exit " + status);
            }
        });
    }

    @After
    public void allowExit() {
        // Removing the manager lets later tests and the JVM itself exit normally.
        System.setSecurityManager(null);
    }

    /** Runs the action and checks that it ends in the app's exit. */
    static void exits(Runnable action) {
        try {
            action.run();
            // fail throws AssertionError, which the RuntimeException catch below does not take, so
            // a run that never exits fails the test.
            fail("the app did not exit");
        } catch (RuntimeException e) {
            Throwable cause = e;
            // The exit exception may arrive wrapped. The loop stops at the first SecurityException
            // or at the last cause in the chain, and if none is a SecurityException the message
            // check fails.
            while (!(cause instanceof SecurityException) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertEquals("exit 0", cause.getMessage());
        }
    }

    /** The width of the picture shown: the user's picture on the back end is 64 pixels wide. */
    static int width(ImageView view) {
        // This assumes the view holds a BitmapDrawable, which callers poll for until the picture
        // has loaded.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    static AlertDialog dialogFrom(View row) {
        row.performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void profileShowsTheSignedInUser() {
        AccountFragment account = account();
        assertEquals("Rita Reader", text(account, R.id.tv_profile_name));
        assertEquals("reader@example.com", text(account, R.id.tv_profile_email));
        assertEquals("+15550100", text(account, R.id.tv_profile_mobile));
        // The formatted date uses the device's default time zone, so the same server time can show
        // as the 14th or the 15th.
        assertTrue(text(account, R.id.tv_profile_created_at).matches("1[45] Nov 2023"));
        ImageView picture = account.getView().findViewById(R.id.iv_profile_image);
        // The picture loads asynchronously, so the test waits until the back end's 64-pixel
        // picture is shown.
        waitUntil(() -> width(picture) == 64);
    }

    @Test
    public void editInformationChecksSavesAndShowsTheAccount() {
        account().editProfileLayout.performClick();
        EditProfileInformationFragment edit = shown(main, EditProfileInformationFragment.class);
        assertEquals("reader@example.com", edit.emailField.getText().toString());
        // Fields are fixed one at a time, so each submit isolates one validation message, in the
        // order the screen checks them.
        edit.emailField.setText("");
        assertEquals("Please enter your email address.", submit(edit.saveButton));
        edit.emailField.setText("rita@");
        assertEquals("Please enter a valid email address.", submit(edit.saveButton));
        edit.emailField.setText("rita@example.com");
        edit.firstNameField.setText("");
        assertEquals("Please enter your first name.", submit(edit.saveButton));
        edit.firstNameField.setText("Rosa");
        edit.lastNameField.setText("");
        assertEquals("Please enter your last name.", submit(edit.saveButton));
        edit.lastNameField.setText("Reed");

        assertEquals("Profile information updated successfully.", submit(edit.saveButton));
        AccountFragment account = shown(main, AccountFragment.class);
        assertEquals("Rosa Reed", text(account, R.id.tv_profile_name));
        assertEquals("rita@example.com", app.userEmail);
        // After a save the back stack is empty.
        assertEquals(0, main.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void editInformationGivesTheButtonBackOnFailure() {
        account().editProfileLayout.performClick();
        EditProfileInformationFragment edit = shown(main, EditProfileInformationFragment.class);
        // Stopping the server after the screen opens makes only the save request fail.
        server.stop();
        edit.saveButton.performClick();
        // The button is disabled while the request is pending and comes back with its label once
        // the failure arrives.
        assertFalse(edit.saveButton.isEnabled());
        waitUntil(edit.saveButton::isEnabled);
        assertEquals("Edit", edit.saveButton.getText().toString());
        // A failed save leaves the cached first name unchanged.
        assertEquals("Rita", app.userFirstName);
    }

    @Test
    public void changePasswordChecksSendsAndShowsTheAccount() throws Exception {
        account().changePasswordLayout.performClick();
        ChangePasswordFragment change = shown(main, ChangePasswordFragment.class);
        change.newPasswordField.setText("abcdef");
        // With the old password still empty, that check comes before the length and match checks.
        assertEquals("Please enter your password.", submit(change.changeButton));
        change.oldPasswordField.setText("wrong-one");
        change.newPasswordField.setText("abc");
        assertEquals("Your password should be at least 6 characters.", submit(change.changeButton));
        change.newPasswordField.setText("abcdef");
        change.confirmPasswordField.setText("abcdeg");
        assertEquals("The new passwords do not match.", submit(change.changeButton));

        change.confirmPasswordField.setText("abcdef");
        // The server refuses the wrong old password. The toast text contains "message", and the
        // button is usable again for a retry.
        assertTrue(submit(change.changeButton).contains("message"));
        assertTrue(change.changeButton.isEnabled());

        change.oldPasswordField.setText("secret123");
        assertEquals("Your password has been changed successfully.", submit(change.changeButton));
        AccountFragment account = shown(main, AccountFragment.class);
        // Logging in with the new password straight against the back end confirms that the change
        // was stored.
        assertTrue(post("api/login", "{\"email\":\"reader@example.com\",\"password\":\"abcdef\"}").has("data"));

        account.changePasswordLayout.performClick();
        ChangePasswordFragment again = shown(main, ChangePasswordFragment.class);
        again.oldPasswordField.setText("abcdef");
        again.newPasswordField.setText("ghijkl");
        again.confirmPasswordField.setText("ghijkl");
        server.stop();
        again.changeButton.performClick();
        assertFalse(again.changeButton.isEnabled());
        waitUntil(again.changeButton::isEnabled);
        assertEquals("Change", again.changeButton.getText().toString());
    }

    @Test
    public void editPictureInTheTabUploadsThePickedImage() throws Exception {
        account().editImageLayout.performClick();
        EditProfileImageFragment edit = shown(main, EditProfileImageFragment.class);
        // Submitting before any image is picked is refused with a toast.
        assertEquals("Please select an image.", submit(edit.editButton));

        // The current 64-pixel picture is waited for before the pick is made.
        waitUntil(() -> width(edit.profileImage) == 64);
        pickImage(main, edit.profileImage, true, 200, 150);
        assertNotEquals("", edit.encodedImage);
        assertEquals("Profile image updated successfully.", submit(edit.editButton));
        AccountFragment account = shown(main, AccountFragment.class);
        // The stored name is the screen's new image name with ".jpeg" added, matching the JPEG
        // that the upload sends.
        assertEquals(edit.newImageName + ".jpeg", app.userImage);
        showsAndServesThePick(edit.profileImage, 200, 150);

        account.editImageLayout.performClick();
        EditProfileImageFragment again = shown(main, EditProfileImageFragment.class);
        pickImage(main, again.profileImage, true, 200, 150);
        server.stop();
        again.editButton.performClick();
        assertFalse(again.editButton.isEnabled());
        waitUntil(again.editButton::isEnabled);
        assertEquals("Edit", again.editButton.getText().toString());
    }

    @Test
    public void editPictureInItsActivityUploadsThePickedImage() throws Exception {
        account();
        // setup() runs the activity through its start-up, so it has already launched the picker
        // that pickImage first removes.
        EditProfileImageActivity edit = Robolectric.buildActivity(EditProfileImageActivity.class).setup().get();
        assertEquals("Please select an image.", submit(edit.editButton));

        pickImage(edit, edit.profileImageView, false, 120, 90);
        assertNotEquals("", edit.encodedImage);
        assertEquals("Profile image updated successfully.", submit(edit.editButton));
        assertEquals(edit.imageName + ".jpeg", app.userImage);
        showsAndServesThePick(edit.profileImageView, 120, 90);
        // After a successful upload the activity moves on to MainActivity, and its button is
        // enabled again.
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(edit.editButton.isEnabled());

        server.stop();
        edit.editButton.performClick();
        assertFalse(edit.editButton.isEnabled());
        waitUntil(edit.editButton::isEnabled);
        assertEquals("Edit", edit.editButton.getText().toString());
    }

    @Test
    public void deleteAccountRemovesTheUserAndClearsTheStoredOne() throws Exception {
        AccountFragment account = account();
        SharedPreferences prefs = main.getSharedPreferences("USER_SHARED", 0);
        // Cancelling the dialog sends nothing, so the progress bar stays hidden.
        dialogFrom(account.deleteAccountLayout).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> true);
        assertFalse(visible(account.progressBar));

        AlertDialog dialog = dialogFrom(account.deleteAccountLayout);
        exits(() -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // This condition never holds, so the test relies on the exit's exception to leave the
            // wait.
            waitUntil(() -> false);
        });
        assertEquals("Your account has been deleted successfully.", ShadowToast.getTextOfLatestToast());
        assertNull(prefs.getString("user_id", null));
        // The back end no longer returns data for user 1, so the account really was removed.
        assertFalse(post("api/user", "{\"id\":\"1\"}").has("data"));
    }

    @Test
    public void deleteAccountWithoutNetworkShowsTheMessageScreen() {
        AccountFragment account = account();
        server.stop();
        // Without a network the delete shows the message screen and keeps the stored user id.
        dialogFrom(account.deleteAccountLayout).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shown(main, NoItemFragment.class);
        assertEquals("1", main.getSharedPreferences("USER_SHARED", 0).getString("user_id", null));
    }

    @Test
    public void logoutClearsTheStoredUser() {
        AccountFragment account = account();
        SharedPreferences prefs = main.getSharedPreferences("USER_SHARED", 0);
        // Cancelling the logout keeps the stored user.
        dialogFrom(account.logoutLayout).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> true);
        assertEquals("1", prefs.getString("user_id", null));

        AlertDialog dialog = dialogFrom(account.logoutLayout);
        exits(() -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitUntil(() -> true);
        });
        // The stored id is cleared by the time the app exits.
        assertNull(prefs.getString("user_id", null));
    }
}
