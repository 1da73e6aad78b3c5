/*
 * Shows an edit form for the profile. The fields are filled from the email, first name, last name
 * and mobile that AppController currently holds, the progress bar starts hidden, and pressing save
 * is handled by an IndexedClickListener created with index 14 and this fragment.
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
import com.garlefen.blogingo.app.AppController;

public class EditProfileInformationFragment extends Fragment {

    public TextInputEditText emailField;
    public TextInputEditText firstNameField;
    public TextInputEditText lastNameField;
    public TextInputEditText mobileField;
    public ProgressBar progressBar;
    public MaterialButton saveButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_profile_information, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);

        emailField = view.findViewById(R.id.tf_email);
        firstNameField = view.findViewById(R.id.tf_first_name);
        lastNameField = view.findViewById(R.id.tf_last_name);
        mobileField = view.findViewById(R.id.tf_mobile);
        saveButton = view.findViewById(R.id.btn_edit);

        // Each line casts the application object to AppController; a null value there leaves the
        // field empty, because setText treats null as empty text.
        emailField.setText(((AppController) requireActivity().getApplication()).userEmail);
        firstNameField.setText(((AppController) requireActivity().getApplication()).userFirstName);
        lastNameField.setText(((AppController) requireActivity().getApplication()).userLastName);
        mobileField.setText(((AppController) requireActivity().getApplication()).userMobile);

        // Edit Profile Button
        saveButton.setOnClickListener(new IndexedClickListener(14, this));

        return view;
    }
}
