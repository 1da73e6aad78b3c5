/*
 * Drives the login and registration screens inside a running MainActivity by typing into their
 * fields, clicking their buttons and reading the toast each click produces. A successful login is
 * checked twice: first through the user values written to the "USER_SHARED" preferences, then
 * through the chain SplashActivity → new MainActivity, whose account tab shows the user's name.
 * The validation tests set fields one at a time, which pins down the order of the checks, since
 * each message only appears once every earlier field passes. Stopping the server shows that a
 * button is disabled at once on click and enabled again when the request fails.
 */
package com.garlefen.blogingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import app.ui2.AccountFragment;
import app.ui2.LoginFragment;
import app.ui2.RegisterFragment;

import com.garlefen.blogingo.activity.MainActivity;
import com.garlefen.blogingo.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * Set by loginTab and kept so each test can reach the same activity's preferences, fragment
     * manager and started intents.
     */
    MainActivity main;

    LoginFragment loginTab() {
        main = startMain();
        // Bottom-navigation child 2 shows LoginFragment before a login and AccountFragment after
        // one, as the first test relies on.
        main.bottomNavigation.getChildAt(2).performClick();
        return shown(main, LoginFragment.class);
    }

    /** Clicks the button and returns the toast that follows (a check's at once, or the reply's). */
    String submit(Button button) {
        // Without the reset, a toast left by an earlier click would make the wait below return at
        // once with the old text.
        ShadowToast.reset();
        button.performClick();
        // Validation toasts appear during the click, while server replies arrive later, so the
        // toast is polled for rather than read straight away.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginStoresTheUserAndTheAccountTabShowsThem() {
        LoginFragment login = loginTab();
        login.emailInput.setText("reader@example.com");
        login.passwordInput.setText("secret123");
        assertEquals("You have successfully logged in.", submit(login.loginButton));
        // Mode 0 is private mode; the ids "1" and "2" are the ones the server's login reply
        // carries for this reader.
        SharedPreferences prefs = main.getSharedPreferences("USER_SHARED", 0);
        assertEquals("1", prefs.getString("user_id", null));
        assertEquals("2", prefs.getString("user_role_id", null));

        // A login does not switch tabs itself; it starts SplashActivity, so the test follows that
        // intent, waits for the splash to finish and builds the MainActivity it started.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        waitUntil(splash::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        main.bottomNavigation.getChildAt(2).performClick();
        AccountFragment account = shown(main, AccountFragment.class);
        TextView name = account.getView().findViewById(R.id.tv_profile_name);
        assertEquals("Rita Reader", name.getText().toString());
    }

    @Test
    public void loginChecksTheFieldsInOrderAndGivesTheButtonBackOnRefusalOrFailure() {
        LoginFragment login = loginTab();
        // The password "abc" is already too short, yet the empty email is reported first, so the
        // email is checked before the password.
        login.passwordInput.setText("abc");
        assertEquals("Please enter your email address.", submit(login.loginButton));
        login.emailInput.setText("reader@");
        assertEquals("Please enter a valid email address.", submit(login.loginButton));
        login.emailInput.setText("reader@example.com");
        login.passwordInput.setText("");
        assertEquals("Please enter your password.", submit(login.loginButton));
        login.passwordInput.setText("abc");
        // "abc" has 3 characters, which is below the minimum of 6.
        assertEquals("Your password should be at least 6 characters.", submit(login.loginButton));

        login.passwordInput.setText("wrong-password");
        // After a refusal the button is usable again with its original label, and nothing is
        // written to the preferences.
        assertTrue(submit(login.loginButton).contains("message"));
        assertTrue(login.loginButton.isEnabled());
        assertEquals("Login", login.loginButton.getText().toString());
        assertFalse(main.getSharedPreferences("USER_SHARED", 0).contains("user_id"));

        server.stop();
        // The failure toast is not asserted here, so the click is made directly rather than
        // through submit.
        login.loginButton.performClick();
        // This is checked right after the click, before any reply, so the button is disabled
        // synchronously.
        assertFalse(login.loginButton.isEnabled());
        waitUntil(login.loginButton::isEnabled);
        assertEquals("Login", login.loginButton.getText().toString());
    }

    @Test
    public void registerAddsTheUserAndShowsTheLoginScreen() {
        LoginFragment login = loginTab();
        login.registerLink.performClick();
        RegisterFragment register = shown(main, RegisterFragment.class);
        register.firstNameField.setText("Nina");
        register.lastNameField.setText("New");
        register.emailField.setText("nina@example.com");
        register.passwordField.setText("nina1234");
        register.termsCheckBox.setChecked(true);
        // After a successful registration the screen goes back to LoginFragment instead of logging
        // the user in.
        assertEquals("You have successfully registered.", submit(register.registerButton));
        LoginFragment again = shown(main, LoginFragment.class);

        again.emailInput.setText("nina@example.com");
        again.passwordInput.setText("nina1234");
        // The freshly registered credentials log in, so the server has kept the new user.
        assertEquals("You have successfully logged in.", submit(again.loginButton));
    }

    @Test
    public void registerChecksTheFieldsInOrderAndHandlesRefusalAndFailure() {
        LoginFragment login = loginTab();
        login.registerLink.performClick();
        RegisterFragment register = shown(main, RegisterFragment.class);
        // With the first name empty, its message comes first even though the email "x" is also
        // invalid.
        register.lastNameField.setText("New");
        register.emailField.setText("x");
        assertEquals("Please enter your first name.", submit(register.registerButton));
        register.firstNameField.setText("Nina");
        register.lastNameField.setText("");
        assertEquals("Please enter your last name.", submit(register.registerButton));
        register.lastNameField.setText("New");
        register.emailField.setText("");
        assertEquals("Please enter your email address.", submit(register.registerButton));
        register.emailField.setText("reader@example");
        assertEquals("Please enter a valid email address.", submit(register.registerButton));
        register.emailField.setText("reader@example.com");
        assertEquals("Please enter your password.", submit(register.registerButton));
        register.passwordField.setText("12345");
        // "12345" has 5 characters, one short of the minimum; "123456" then passes and only the
        // terms box is left.
        assertEquals("Your password should be at least 6 characters.", submit(register.registerButton));
        register.passwordField.setText("123456");
        assertEquals("Please accept the terms of service.", submit(register.registerButton));

        register.termsCheckBox.setChecked(true);
        // This address belongs to the reader who already exists, so the server refuses it, the
        // button comes back and RegisterFragment stays in the container.
        assertTrue(submit(register.registerButton).contains("email already taken"));
        assertTrue(register.registerButton.isEnabled());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.mainActivityRelativeLayoutContainer) == register);

        server.stop();
        register.registerButton.performClick();
        assertFalse(register.registerButton.isEnabled());
        waitUntil(register.registerButton::isEnabled);
        assertEquals("Register", register.registerButton.getText().toString());

        // The login link on the register screen leads back to LoginFragment.
        register.loginLink.performClick();
        shown(main, LoginFragment.class);
    }
}
