/*
 * Turns JSON replies and request failures into screen updates for several screens, with kind
 * choosing both the branch and the class the target is cast to. A reply is parsed from its data
 * object into the target's list, the list's adapter is notified and the progress bar is hidden. A
 * JSONException is logged and ends the call early. A failure either gives a registration form its
 * button back or replaces the main container with a no-network message screen.
 */
package androidx.fragment.app;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.ui2.CategoryFragment;
import app.ui2.LanguageFragment;
import app.ui2.NoItemFragment;
import app.ui2.PageFragment;
import app.ui2.RegisterFragment;

import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.CommentActivity;

import config.ApiUrls;

import items.CommentItem;
import items.PageItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volley.ErrorListener;
import volley.ResponseListener;
import volley.VolleyError;

/**
 * Request listener for several screens; kind picks the screen and the target's type. Replies: 9 the
 * comments (CommentActivity), 11 the category grid (CategoryFragment), 15 the pages (PageFragment).
 * Failures: 14 the languages (LanguageFragment), 16 a registration (RegisterFragment).
 */
public final class ScreenRequestListener implements ResponseListener, ErrorListener {
    /**
     * Fixed at construction; the target must be of the class this kind expects, or the cast in the
     * branch throws.
     */
    public final int kind;
    public final Object target;

    public ScreenRequestListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each branch sets progressBar before parsing, so the shared line after the switch hides that
     * screen's bar; a JSONException returns before that line, leaving the bar as it was.
     */
    @Override
    public final void onResponse(Object object) {
        JSONObject response = (JSONObject) object;
        View progressBar;
        try {
            switch (this.kind) {
                case 9: {
                    CommentActivity activity = (CommentActivity) this.target;
                    progressBar = activity.progressBar;
                    // Each comment becomes a CommentItem of author, text and a date formatted by
                    // ApiUrls.formatDate for the activity; the comment card is shown only after
                    // the whole array has parsed.
                    JSONArray comments = response.getJSONObject("data").getJSONArray("comments");
                    for (int i = 0; i < comments.length(); i++) {
                        JSONObject comment = comments.getJSONObject(i);
                        activity.comments.add(new CommentItem(comment.getString("author_name"), comment.getString("comment"),
                                ApiUrls.formatDate(activity, comment.getString("created_at"))));
                    }
                    activity.adapter.notifyDataSetChanged();
                    activity.commentCard.setVisibility(View.VISIBLE);
                    break;
                }
                case 11: {
                    CategoryFragment fragment = (CategoryFragment) this.target;
                    progressBar = fragment.progressBar;
                    JSONArray categories = response.getJSONObject("data").getJSONArray("categories");
                    for (int i = 0; i < categories.length(); i++) {
                        JSONObject category = categories.getJSONObject(i);
                        app.blog.models.CategoryItem item = new app.blog.models.CategoryItem();
                        item.id = category.getString("id");
                        item.parentId = category.getString("parent_id");
                        item.typeId = category.getString("type_id");
                        item.title = category.getString("title");
                        item.image = category.getString("image");
                        fragment.categoryItems.add(item);
                    }
                    fragment.categoryAdapter.notifyDataSetChanged();
                    break;
                }
                // Any kind other than 9 and 11 lands here, so the target must be a PageFragment.
                default: {
                    PageFragment fragment = (PageFragment) this.target;
                    progressBar = fragment.progressBar;
                    fragment.frameLayout.setVisibility(View.INVISIBLE);
                    JSONArray pages = response.getJSONObject("data").getJSONArray("pages");
                    for (int i = 0; i < pages.length(); i++) {
                        PageItem item = new PageItem();
                        item.title = pages.getJSONObject(i).getString("title");
                        item.content = pages.getJSONObject(i).getString("content");
                        fragment.pageItems.add(item);
                    }
                    fragment.pageAdapter.notifyDataSetChanged();
                    fragment.pageCard.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            // Items appended before a failing entry stay in the list, but the adapter is not
            // notified of them here.
            Log.d("MyTag", "Volley Catch Error: " + e);
            return;
        }
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Kind 16 targets a RegisterFragment; every other kind is cast to LanguageFragment.
        Log.d("MyTag", "Volley Error: " + error);
        if (this.kind == 16) {
            // Enables the registration button again with its normal label, so the user can send
            // the form once more.
            RegisterFragment fragment = (RegisterFragment) this.target;
            fragment.registerButton.setEnabled(true);
            fragment.registerButton.setText(R.string.txt_register);
            fragment.progressBar.setVisibility(View.INVISIBLE);
            return;
        }
        LanguageFragment fragment = (LanguageFragment) this.target;
        fragment.progressBar.setVisibility(View.INVISIBLE);
        // The message screen reads its title, image name, heading, text and button label from
        // these keys. A "try again" label, not the go-back one, makes its tap
        // (IndexedClickListener kind 17) reopen the current tab.
        Bundle bundle = new Bundle();
        bundle.putString("theTitle", fragment.title);
        bundle.putString("messageImage", "img_no_internet_satellite");
        bundle.putString("messageTitle", fragment.getString(R.string.txt_no_network));
        bundle.putString("messageDescription", fragment.getString(R.string.txt_no_network_description));
        bundle.putString("messageButton", fragment.getString(R.string.txt_try_again));
        Fragment messageFragment = new NoItemFragment();
        messageFragment.setArguments(bundle);
        // Swaps the main container's content for the message screen through the language screen's
        // parent fragment manager.
        BackStackRecord transaction = new BackStackRecord(fragment.getParentFragmentManager());
        transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, messageFragment, null, BackStackRecord.OP_REPLACE);
        transaction.commitInternal(false);
    }
}
