/*
 * Builds the registration form. It inflates the layout and stores each input, the terms box, the
 * button and the progress bar in public fields. It then wires the login link and register button
 * to RegisterClickListener with types 0 and 1. The click listener reads and changes these fields
 * directly, so they must be set here before either view can be tapped.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.garlefen.blogingo.R;

/**
 * Its public view fields are the whole interface that RegisterClickListener uses.
 */
public class RegisterFragment extends androidx.fragment.app.Fragment {
    public TextInputEditText emailField;

    public TextInputEditText firstNameField;

    public TextInputEditText lastNameField;

    public TextView loginLink;

    public TextInputEditText passwordField;

    public ProgressBar progressBar;

    public MaterialButton registerButton;

    public MaterialCheckBox termsCheckBox;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.fragment_register, container, false);
        // The window shrinks when the keyboard opens, so the lower fields and button stay
        // reachable.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Every lookup below expects its id in fragment_register, and an id that isn't found
        // leaves its field null.
        this.loginLink = view.findViewById(R.id.tv_login);
        this.firstNameField = view.findViewById(R.id.tf_first_name);
        this.lastNameField = view.findViewById(R.id.tf_last_name);
        this.emailField = view.findViewById(R.id.tf_email);
        this.passwordField = view.findViewById(R.id.tf_password);
        this.termsCheckBox = view.findViewById(R.id.cb_terms);
        this.registerButton = view.findViewById(R.id.btn_register);
        this.progressBar = view.findViewById(R.id.progressBarRegisterFragment);
        // INVISIBLE keeps the bar's layout space, so showing it during registration doesn't shift the
        // form.
        this.progressBar.setVisibility(View.INVISIBLE);
        // Type 0 opens the login screen, and type 1 validates and submits the form.
        this.loginLink.setOnClickListener(new RegisterClickListener(this, 0));
        this.registerButton.setOnClickListener(new RegisterClickListener(this, 1));
        return view;
    }
}
