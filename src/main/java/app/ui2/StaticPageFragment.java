/*
 * Shows a titled HTML page in a WebView, using the saved text size and the app-wide text
 * direction. The arguments supply the title, which also becomes the activity title. They also
 * supply the body, which is wrapped in a full page with an embedded asset font.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.SplashActivity;

/**
 * Shows a titled HTML page; the title and body are read as the "theTitle" and "pageContent"
 * strings from its arguments.
 */
public class StaticPageFragment extends Fragment {
    public WebView webView;

    public String textSize;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_static_page, container, false);

        // getArguments() returns null when no arguments were set, so the fragment must be created
        // with a Bundle that holds both keys.
        String theTitle = getArguments().getString("theTitle");
        String pageContent = getArguments().getString("pageContent");

        requireActivity().setTitle(theTitle);

        TextView tvTheTitle = rootView.findViewById(R.id.tvTheTitle);
        tvTheTitle.setText(theTitle);

        // Stored as a string, defaulting to "16". Integer.valueOf below throws
        // NumberFormatException if the stored value is not an integer.
        textSize = requireActivity().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE)
                .getString("text_size", String.valueOf(16));
        webView = rootView.findViewById(R.id.staticPageWebView);
        webView.getSettings().setDefaultFontSize(Integer.valueOf(textSize));
        // pageContent is inserted without escaping, so its markup renders as HTML. textDirection
        // sets both the dir attribute and the CSS direction.
        String customHtml = "<html dir='"+ SplashActivity.textDirection +"'><head>"
                + "<style type=\"text/css\">@font-face {font-family: MyFont;src: url"
                + "(\"file:///android_asset/fonts/custom.ttf\")}body{font-family: MyFont;color: #424242; text-align:justify; direction:"+ SplashActivity.textDirection +"; line-height:24px;}"
                + "</style></head>"
                + "<body>"
                + pageContent
                + "</body></html>";
        webView.loadDataWithBaseURL(null,customHtml, "text/html; charset=UTF-8", "utf-8", null);

        return rootView;
    }
}
