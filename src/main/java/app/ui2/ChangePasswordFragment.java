/*
 * Builds the change-password form: it binds the old, new and confirm password fields, starts with
 * the progress bar hidden, and hands the change button's clicks to an IndexedClickListener created
 * with index 13 and this fragment.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.listeners.IndexedClickListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.garlefen.blogingo.R;

public class ChangePasswordFragment extends Fragment {

    /**
     * All views are assigned in onCreateView and stay null until the view has been created.
     */
    public TextInputEditText oldPasswordField;
    public TextInputEditText newPasswordField;
    public TextInputEditText confirmPasswordField;
    public MaterialButton changeButton;
    public ProgressBar progressBar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        // Hidden at start, since nothing is loaded when the form opens.
        progressBar.setVisibility(View.INVISIBLE);

        oldPasswordField = view.findViewById(R.id.tf_old_password);
        newPasswordField = view.findViewById(R.id.tf_new_password);
        confirmPasswordField = view.findViewById(R.id.tf_confirm_new_password);

        // Change Password Button
        changeButton = view.findViewById(R.id.btn_change);

        changeButton.setOnClickListener(new IndexedClickListener(13, this));

        return view;
    }
}
