/*
 * Turns a row tap into navigation. At tap time it reads the item from the holder's view tag, casts
 * it to the class its kind implies, and then either starts an activity or puts a fragment in the
 * main container through open. Because the tag is read on each click and not when the listener is
 * made, a rebound holder opens whatever item it shows now.
 */
package listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui2.StaticPageFragment;
import app.ui2.SubCategoryFragment;

import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.PostDetailsActivity;
import com.garlefen.blogingo.activity.SplashActivity;

import items.AdItem;
import items.CategoryItem;
import items.LanguageItem;
import items.PageItem;
import items.PostItem;

import recycler.RowAdapter;
import recycler.RowViewHolder;

/**
 * A row tap; the row's tag is its item, and kind picks what it opens: 3 an ad's link, 4 a category's
 * sub-categories and posts, 6 the app in that language, 7 a page, 8 a post. A comment row (5) opens
 * nothing.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final RowViewHolder holder;
    public final int kind;
    public final RowAdapter adapter;

    public ItemClickListener(RowViewHolder holder, int kind, RowAdapter adapter) {
        this.holder = holder;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // If the tag is not of the class the kind expects, the cast below throws
        // ClassCastException.
        Object item = holder.itemView.getTag();
        Context context = view.getContext();
        Bundle bundle = new Bundle();
        switch (this.kind) {
            case 3:
                // If no installed app can view the link, startActivity throws
                // ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((AdItem) item).link)));
                return;
            case 4:
                CategoryItem category = (CategoryItem) item;
                // The category title is stored under both theTitle and categoryTitle.
                bundle.putString("theTitle", category.title);
                bundle.putString("categoryId", category.id);
                bundle.putString("categoryParentId", category.parentId);
                bundle.putString("typeId", category.typeId);
                bundle.putString("categoryTitle", category.title);
                // The context must be a FragmentActivity for the cast and for open to work.
                open((FragmentActivity) context, new SubCategoryFragment(), bundle);
                return;
            case 6:
                LanguageItem language = (LanguageItem) item;
                // commit() writes the values synchronously, so they are stored before the
                // restarted SplashActivity reads "locale" and "direction" in onCreate.
                context.getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).edit()
                        .putString("locale", language.locale)
                        .putString("direction", language.direction)
                        .putString("lang_title", language.title)
                        .commit();
                Intent restart = new Intent(context, SplashActivity.class);
                // Clearing the task restarts every screen through the splash, which applies the
                // new locale and direction again.
                restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(restart);
                ((Activity) context).finish();
                return;
            case 7:
                PageItem page = (PageItem) item;
                bundle.putString("theTitle", page.title);
                bundle.putString("pageContent", page.content);
                // The whole page content travels in the arguments bundle.
                open((FragmentActivity) context, new StaticPageFragment(), bundle);
                return;
            case 8:
                Intent intent = new Intent(context, PostDetailsActivity.class);
                // Only the post's id is passed, as the postId extra.
                intent.putExtra("postId", ((PostItem) item).id);
                context.startActivity(intent);
                return;
            // Kind 5 (comments) and any unknown kind fall through here, and the tap does nothing.
            default:
        }
    }

    /** Puts the screen in the main container, on the back stack. */
    public static void open(FragmentActivity activity, Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        BackStackRecord transaction = new BackStackRecord(activity.getSupportFragmentManager());
        // OP_REPLACE removes whatever fragment the main container holds and adds this one.
        transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, fragment, null, BackStackRecord.OP_REPLACE);
        // With the record on the back stack, Back restores the previous screen.
        transaction.addToBackStack(null);
        // false takes the same path as commit(), so it throws if the activity has already saved
        // its state.
        transaction.commitInternal(false);
    }
}
