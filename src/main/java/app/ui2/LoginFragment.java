/*
 * Inflates the login screen, wires its fields, and hands both click targets to LoginClickListener.
 * The register link gets action 0 and the login button action 1. That listener reads the public
 * fields set here.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.garlefen.blogingo.R;

public class LoginFragment extends Fragment {

    /**
     * Read by LoginClickListener when the login button is tapped.
     */
    public TextInputEditText emailInput, passwordInput;
    public MaterialButton loginButton;
    public TextView registerLink;
    public ProgressBar progressBar;

    public LoginFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        // ADJUST_PAN pans the window so the focused field stays visible above the soft keyboard,
        // without resizing the layout.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Initialize Layout Variables
        emailInput = view.findViewById(R.id.tf_email);
        passwordInput = view.findViewById(R.id.tf_password);
        loginButton = view.findViewById(R.id.btn_login);
        registerLink = view.findViewById(R.id.tv_register);
        progressBar = view.findViewById(R.id.progressBarLoginFragment);
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so showing it during
        // login does not shift the form.
        progressBar.setVisibility(View.INVISIBLE);

        // Click Listeners
        registerLink.setOnClickListener(new LoginClickListener(this, 0));
        loginButton.setOnClickListener(new LoginClickListener(this, 1));


        return view;
    }
}
