/*
 * Shows a message screen with an image, a title, a description and a retry button, all chosen by
 * the caller through arguments. onCreateView reads the strings, picks a drawable from the
 * "messageImage" name, and wires the retry button to a listener that receives this fragment.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.IndexedClickListener;

import com.google.android.material.button.MaterialButton;
import com.garlefen.blogingo.R;

public class NoItemFragment extends Fragment {

    public String title;
    public ImageView messageImage;
    public TextView messageTitle, messageDescription;
    public MaterialButton retryButton;

    public NoItemFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {

        // All five values come from the arguments Bundle, which must be set before the view is
        // created.
        View view = inflater.inflate(R.layout.fragment_no_item, container, false);

        title = getArguments().getString("theTitle");
        String messageImageString = getArguments().getString("messageImage");
        String messageTitleString = getArguments().getString("messageTitle");
        String messageDescriptionString = getArguments().getString("messageDescription");
        String retryButtonString = getArguments().getString("messageButton");


        // Initial Layout
        messageImage = view.findViewById(R.id.iv_message_image_no_item_fragment);
        messageTitle = view.findViewById(R.id.tv_message_title_no_item_fragment);
        messageDescription = view.findViewById(R.id.tv_message_description_no_item_fragment);
        retryButton = view.findViewById(R.id.btn_retry_no_item_fragment);
        // The button label comes from the "messageButton" argument.
        retryButton.setText(retryButtonString);

        // The "messageImage" argument must be present: a switch on a null String throws
        // NullPointerException.
        switch (messageImageString) {
            case "img_no_internet_satellite":
                messageImage.setImageResource(R.drawable.img_no_internet_satellite);
                break;
            case "img_no_data_found":
                messageImage.setImageResource(R.drawable.img_no_data_found);
                break;
            case "img_no_data_found_2":
                messageImage.setImageResource(R.drawable.img_no_data_found_2);
                break;
            case "img_error":
                messageImage.setImageResource(R.drawable.img_error);
                break;
            case "img_warning":
                messageImage.setImageResource(R.drawable.img_warning);
                break;
            case "img_ok":
                messageImage.setImageResource(R.drawable.img_ok);
                break;
            // An unknown name shows the same image as "img_no_data_found", so a misspelled name
            // still shows a picture.
            default:
                messageImage.setImageResource(R.drawable.img_no_data_found);
                break;

        }

        messageTitle.setText(messageTitleString);
        messageDescription.setText(messageDescriptionString);
        retryButton.setOnClickListener(new IndexedClickListener(17, this));

        return view;
    }
}
