/*
 * Opens one static text page from the pages screen, chosen by the action code given at
 * construction. Each case builds the page title from a string resource, stores it in the
 * PageFragment's title field, and takes the page body from a matching field on the application
 * object. It then replaces the main container with a StaticPageFragment carrying "theTitle" and
 * "pageContent", and adds it to the back stack. The activity's Application must be an
 * AppController, since it is cast to one in every case.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garlefen.blogingo.R;
import com.garlefen.blogingo.app.AppController;

public final class PageLinkClickListener implements View.OnClickListener {
    /**
     * 0 is terms, 1 privacy, 2 about; any other value, including 3, opens the advertisement page.
     */
    public final int action;
    public final PageFragment fragment;

    public PageLinkClickListener(PageFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle;
        String pageContent;
        Fragment fragment;
        FragmentManager fragmentManager;
        PageFragment pageFragment;
        BackStackRecord fragmentTransaction;
        Object application;
        StringBuilder stringBuilder;
        switch (this.action) {
            case 0:
                pageFragment = this.fragment;
                application = pageFragment.requireActivity().getApplication();
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(pageFragment.getString(R.string.txt_terms_and_conditions));
                // Overwrites the PageFragment's title field as a side effect, so that fragment's
                // title becomes the last opened page's title.
                pageFragment.title = stringBuilder.toString();
                // Page text comes from the application object, not from this click, so it is
                // whatever AppController holds at the moment of the tap.
                pageContent = ((AppController) application).termsContent;

                fragment = new StaticPageFragment();
                bundle = new Bundle();
                bundle.putString("theTitle", pageFragment.title);
                bundle.putString("pageContent", pageContent);
                fragment.setArguments(bundle);
                fragmentManager = pageFragment.getParentFragmentManager();
                fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, fragment, null, BackStackRecord.OP_REPLACE);
                // Unlike the login and search transitions, this one is added to the back stack, so
                // Back returns to the pages list.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitInternal(false);
                return;
            case 1:
                // Same steps as case 0, using the privacy policy title and content.
                pageFragment = this.fragment;
                application = pageFragment.requireActivity().getApplication();
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(pageFragment.getString(R.string.txt_privacy_policy));
                pageFragment.title = stringBuilder.toString();
                pageContent = ((AppController) application).privacyPolicyContent;

                fragment = new StaticPageFragment();
                bundle = new Bundle();
                bundle.putString("theTitle", pageFragment.title);
                bundle.putString("pageContent", pageContent);
                fragment.setArguments(bundle);
                fragmentManager = pageFragment.getParentFragmentManager();
                fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, fragment, null, BackStackRecord.OP_REPLACE);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitInternal(false);
                return;

            case 2:
                // Same steps as case 0, using the about-us title and content.
                pageFragment = this.fragment;
                application = pageFragment.requireActivity().getApplication();
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(pageFragment.getString(R.string.txt_about_us));
                pageFragment.title = stringBuilder.toString();
                pageContent = ((AppController) application).aboutUsContent;

                fragment = new StaticPageFragment();
                bundle = new Bundle();
                bundle.putString("theTitle", pageFragment.title);
                bundle.putString("pageContent", pageContent);
                fragment.setArguments(bundle);
                fragmentManager = pageFragment.getParentFragmentManager();
                fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, fragment, null, BackStackRecord.OP_REPLACE);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitInternal(false);
                return;
        }


        // Reached by every action not matched above, so code 3 and any unknown code both open the
        // advertisement page.
        pageFragment = this.fragment;
        application = pageFragment.requireActivity().getApplication();
        stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append(pageFragment.getString(R.string.txt_advertisement));
        pageFragment.title = stringBuilder.toString();
        pageContent = ((AppController) application).advertisementContent;


        fragment = new StaticPageFragment();
        bundle = new Bundle();
        bundle.putString("theTitle", pageFragment.title);
        bundle.putString("pageContent", pageContent);
        fragment.setArguments(bundle);
        fragmentManager = pageFragment.getParentFragmentManager();
        fragmentTransaction = new BackStackRecord(fragmentManager);
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, fragment, null, BackStackRecord.OP_REPLACE);
        // Added to the back stack like the other cases, so Back returns to the pages list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitInternal(false);

    }
}
