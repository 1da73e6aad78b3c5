/*
 * Shows the comments of one post. onCreate reads the post id and title from the launching intent
 * and titles the toolbar with them. It binds an empty list to a vertical RecyclerView, hides the
 * card and shows the spinner, then queues one JSON request for the comments. The response and
 * error listeners are both given this activity, whose list, card, progress bar and adapter are
 * public fields. The toolbar's home button closes the screen.
 */
package com.garlefen.blogingo.activity;

import app.blog.adapters.DetailListAdapter;
import app.ui.CallbackDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.ScreenRequestListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.garlefen.blogingo.R;
import com.garlefen.blogingo.app.AppController;

import config.ApiUrls;

import app.base.ToolbarActivity;

import java.util.ArrayList;
import java.util.Locale;

import toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends ToolbarActivity {
    
    public MaterialCardView commentCard;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Final, so the list handed to the adapter in onCreate is never replaced by another instance.
     */
    public final ArrayList comments = new ArrayList();
    public DetailListAdapter adapter;
    
    /**
     * Both stay null when the intent has no postId extra; org.json drops a key whose value is
     * null, so post_id is then left out of the request.
     */
    public String postId, postTitle;

  

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        // Uses the language chosen on the splash screen, or ApiUrls.defaultLanguage when none was
        // chosen, before the toolbar title string is read below.
        ApiUrls.setLocale(this,
                SplashActivity.languageCode != null ? new Locale(SplashActivity.languageCode) : new Locale(ApiUrls.defaultLanguage));

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null){
            // The title is read only together with postId, so without that key both stay null and
            // the toolbar shows no subtitle.
            if (extras.containsKey("postId")){
                postId = extras.getString("postId");
                postTitle = extras.getString("theTitle");
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.txt_comments));
        getSupportActionBar().setSubtitle(postTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        commentCard = findViewById(R.id.materialCardViewComment);
        progressBar = findViewById(R.id.progressBar);
        // While the request runs the card is hidden and only the progress bar is visible.
        commentCard.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        
        recyclerView = findViewById(R.id.recyclerViewComment);
       
        recyclerView.setHasFixedSize(true);
        adapter = new DetailListAdapter(this, comments, 0);
        comments.clear();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        
        JSONObject parameters = new JSONObject();
        try {
            // The request asks for a limit of 80, with reply_post_id 0; post_id comes from the
            // intent extra read above.
            parameters.put("api_id", "1");
            parameters.put("api_key", "YOUR_API_KEY");
            parameters.put("post_id", postId);
            parameters.put("reply_post_id", 0);
            parameters.put("category_type_id", 3);
            parameters.put("limit", 80);
            
        }catch (JSONException e){
            e.printStackTrace();
        }
        

       ScreenRequestListener responseListener = new ScreenRequestListener(9,this);

        CallbackDispatcher errorListener = new CallbackDispatcher(7,this);

        String apiUrl = ApiUrls.commentsUrl;

        // The request is only queued here and onCreate returns without waiting, so the list stays
        // empty until one of the listeners runs.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(apiUrl, parameters, responseListener, errorListener);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
       
        
    }

   

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow just finishes this screen, which returns to whatever opened it.
        if (id == android.R.id.home) {
            finish();
            return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }
}
