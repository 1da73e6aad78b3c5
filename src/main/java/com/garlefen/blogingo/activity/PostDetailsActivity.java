/*
 * Shows one post. The post id comes either from the id query parameter of a link or from a postId
 * extra. loadPostDetails then queues a request whose reply goes to a PostDetailsResponseListener
 * built with this activity. Until the reply arrives, the WebView shows a please-wait page in the
 * saved text size and text direction. When ads are on, a second request fills a horizontal ad
 * list, and a banner is added when a banner unit id exists. The menu shares the post link, opens
 * comments through showComments or shows short notices.
 */
package com.garlefen.blogingo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.blog.adapters.ContentAdapter;
import ads.BannerAdListener;
import app.splash.AdsResponseListener;
import app.splash.CommentSubmitListener;
import app.splash.PostDetailsResponseListener;
import tasks.DelayedTask;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.garlefen.blogingo.R;
import com.garlefen.blogingo.app.AppController;

import config.ApiUrls;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import g.IndexedClickListener;
import app.base.ToolbarActivity;

import java.util.ArrayList;
import java.util.Locale;

import toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import volley.DefaultRetryPolicy;

public class PostDetailsActivity extends ToolbarActivity {
    public static final int DEFAULT_POSITION = 0;

    public MaterialCardView adCard, addCommentCard;
    public RecyclerView adRecyclerView;
    public ContentAdapter adAdapter;
    /**
     * Bound to the horizontal ad list only when showAds is "1"; otherwise no view ever uses it.
     */
    public final ArrayList adItems = new ArrayList();
    /**
     * postUrl joins ApiUrls.postShareUrl with the post id, so id 42 gives that prefix followed by
     * 42; commentCount is read only by showComments.
     */
    public String showAds, postUrl, commentCount;

    //comment
    public Space downSpace;
    public TextView showCommentsView;
    public MaterialButton addCommentButton;
    public TextInputEditText authorNameInput, authorEmailInput, commentInput;

    public ProgressBar progressBar;
    public FrameLayout contentFrame;
    public TextView titleView, categoryView, dateView, viewsView;
    public ImageView imageView;
    public WebView contentWebView;

    /**
     * postTitle is used in the share text and passed on to the comments screen.
     */
    public String postId, postTitle, postImageUrl, postDate, postViews, postCategory, postAuthor;
    
    //text_size
    public String textSize;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ApiUrls.setLocale(this,
                SplashActivity.languageCode != null ? new Locale(SplashActivity.languageCode) : new Locale(ApiUrls.defaultLanguage));
        
        //Get text_size
        SharedPreferences sharedPreferences = getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE);
        // Stored as text with "16" when nothing is saved; Integer.valueOf parses it below, so a
        // saved value that is not a whole number throws there.
        textSize = sharedPreferences.getString("text_size", String.valueOf(16));

        contentFrame = findViewById(R.id.frameLayout);
        contentFrame.setVisibility(View.VISIBLE);
        progressBar = findViewById(R.id.progressBarPostDetails);
        progressBar.setVisibility(View.VISIBLE);
        titleView = findViewById(R.id.textViewPostDetailsTitle);
        categoryView = findViewById(R.id.textViewPostDetailsCategory);
        dateView = findViewById(R.id.textViewPostDetailsDate);
        viewsView = findViewById(R.id.textViewPostDetailsViews);
        imageView = findViewById(R.id.imageViewPostDetailsImage);
        contentWebView = findViewById(R.id.webViewPostContents);

        adCard = findViewById(R.id.cardViewAd);
        addCommentCard = findViewById(R.id.cardViewAddComment);
        downSpace = findViewById(R.id.downSpace);
        // Read once here, so a later change on the application object does not affect this screen.
        showAds = ((AppController) getApplication()).showAds;

        //Comment
        authorNameInput = findViewById(R.id.tf_author_name);
        authorEmailInput = findViewById(R.id.tf_author_email);
        commentInput = findViewById(R.id.tf_comment);
        addCommentButton = findViewById(R.id.btn_add_comment);
        showCommentsView = findViewById(R.id.tv_show_comments);

        // A signed-in user gets name and email filled in, e.g. first name Sam and last name Lee
        // show as "Sam Lee"; others type them.
        if (((AppController) getApplication()).userId != null){
            authorNameInput.setText(((AppController) getApplication()).userFirstName + " " + ((AppController) getApplication()).userLastName);
            authorEmailInput.setText(((AppController) getApplication()).userEmail);
        }
        
       
        //set WebView default font size when txt_please_wait
        contentWebView.getSettings().setDefaultFontSize(Integer.valueOf(textSize));
        //load please wait text
        String dummyContent = "<html dir='" + SplashActivity.textDirection + "'>" + "<head>" +
                "<style type=\"text/css\">@font-face " +
                "{font-family: MyFont;src: url(\"file:///android_asset/fonts/custom.ttf\")}body" +
                "{font-family: MyFont;color: #424242; " +
                "text-align:justify; direction:" + SplashActivity.textDirection + "; line-height:24px;}" +
                "</style>" +
                "</head>" +
                "<body>" +
                getString(R.string.txt_please_wait) +
                "</body>" +
                "</html>";

        // The dir attribute and the CSS direction both take SplashActivity.textDirection, so the
        // please-wait text follows the language's direction while the post loads.
        contentWebView.loadDataWithBaseURL(null, dummyContent, "text/html; charset=UTF-8", "utf-8", null);


        Intent intent = getIntent();

        Uri uri = intent.getData();
        // A link takes precedence over extras: with a URI only its id parameter is used, e.g.
        // ?id=42 loads post 42. Without that parameter nothing is requested, although postUrl is
        // still built.
        if (uri != null) {
            postId = uri.getQueryParameter("id");
            postUrl = ApiUrls.postShareUrl + postId;

            if (postId != null) {
                loadPostDetails(postId);
            }

        } else {
            Bundle extras = intent.getExtras();

            if (extras != null) {
                // Without a URI the postId extra is required; without it no request is made and
                // the please-wait page stays.
                if (extras.containsKey("postId")) {
                    postId = extras.getString("postId");
                    postUrl = ApiUrls.postShareUrl + postId;

                    loadPostDetails(postId);
                }
            }
        }
        
        // The constant comes first, so a null showAds simply skips the ads.
        if ("1".equals(showAds)) {

            adRecyclerView = findViewById(R.id.recyclerViewAd);
            adRecyclerView.setHasFixedSize(true);
            adAdapter = new ContentAdapter(this, adItems, 0);
            adItems.clear();

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            adRecyclerView.setLayoutManager(layoutManager);
            adRecyclerView.setAdapter(adAdapter);

            contentFrame.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            JSONObject parameters = new JSONObject();
            try {
                parameters.put("api_id", "1");
                parameters.put("api_key", "YOUR_API_KEY");
                parameters.put("ad_type_id", 3);
                parameters.put("ad_place_id", 13);
                parameters.put("limit", 8);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            AdsResponseListener adsListener = new AdsResponseListener(this);

            PostDetailsResponseListener postDetailsResponseListener = new PostDetailsResponseListener(this);

            String apiUrl = ApiUrls.adsUrl;

            // Replies to the ads request go to AdsResponseListener and errors to a
            // PostDetailsResponseListener. Nothing here orders this reply against the post details
            // reply.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(apiUrl, parameters, adsListener, postDetailsResponseListener);
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        }

        addCommentButton.setOnClickListener(new IndexedClickListener(5,this));
      
        // The banner is built only when a unit id exists and is added to its container at once.
        // The containers become visible only when bannerAdStatus is "1", and that value must not
        // be null here because equals is called on it.
        if (((AppController) getApplication()).bannerAdUnitId != null) {
            FrameLayout frameLayout = findViewById(R.id.frmContainer);
            View bannerContainer = findViewById(R.id.bannerAdView);

            BaseAdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(((AppController) getApplication()).bannerAdUnitId);
            ((RelativeLayout) bannerContainer).addView(adView);
            if (((AppController) getApplication()).bannerAdStatus.equals("1")){
                frameLayout.setVisibility(View.VISIBLE);
                bannerContainer.setVisibility(View.VISIBLE);
                downSpace.setVisibility(View.VISIBLE);
            }
            // The Handler belongs to the main thread, so DelayedTask runs there 3000 ms later with
            // the frame and ad view; the ad listener set below is in place well before then.
            new Handler().postDelayed(new DelayedTask(this,frameLayout,adView,26),3000);

            adView.setAdListener(new BannerAdListener(this,frameLayout,bannerContainer));
        }

    }

    /**
     * Shows the spinner and queues a request for one post id. Success goes to
     * PostDetailsResponseListener and errors go to CommentSubmitListener, both built with this
     * activity, and the method returns without waiting.
     */
    public final void loadPostDetails(String postId) {
        contentFrame.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        JSONObject parameters = new JSONObject();
        try {
            parameters.put("api_id", "1");
            parameters.put("api_key", "YOUR_API_KEY");
            parameters.put("id", postId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostDetailsResponseListener resListener = new PostDetailsResponseListener(this);
        CommentSubmitListener errorListener = new CommentSubmitListener(this);

        String apiUrl = ApiUrls.postDetailsUrl;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(apiUrl, parameters, resListener, errorListener);
        // This DefaultRetryPolicy, built with 60000, applies to the post details request only; the
        // ads request keeps its own policy.
        jsonObjectRequest.mRetryPolicy = new DefaultRetryPolicy(60000);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

  

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu appear.
        getMenuInflater().inflate(R.menu.menu_post_details, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();

        } else if (id == R.id.action_post_share) {
            // The shared text is the title, a blank line and then postUrl, with the app name as
            // the subject.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String text = postTitle + "\n\n" + postUrl;
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(intent, "Share via"));

        } else if (id == R.id.action_post_bookmark) {
            Toast.makeText(getApplicationContext(), "Bookmark soon", Toast.LENGTH_SHORT).show();

        } else if (id == R.id.action_show_comments) {
            showComments();

        } else {
            // Any other item just shows its own title in a short toast.
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }

        // Every branch, including the one that calls finish, still ends with the superclass call.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the exact string "0" keeps the comments screen closed. Any other count opens
     * CommentActivity with the id and title under postId and theTitle, the keys that screen reads.
     */
    public final void showComments(){
        // commentCount stays null until the details load; till then the comments screen opens and
        // shows what it finds.
        if ("0".equals(commentCount)) {
            Toast.makeText(getApplicationContext(), getString(R.string.txt_no_comment_found), Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("postId", postId);
            intent.putExtra("theTitle", postTitle);
            startActivity(intent);
        }
    }
}
