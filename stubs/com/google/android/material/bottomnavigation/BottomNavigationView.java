// Stand-in for Material's BottomNavigationView: the menu of app:menu, inflated into a framework Menu,
// shown as a row of tabs; selecting a tab asks the listener, and the taken tab shows as selected.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import events.EventCallback;

/**
 * Inflates the app:menu resource into a popup's Menu. Unlike Material, which shows the tabs at
 * once with the first item selected, no tab appears until the listener grants a setSelectedItemId
 * call, and tapping the current tab asks the listener again.
 */
public class BottomNavigationView extends LinearLayout {

    public final Menu menu;
    public EventCallback listener;
    public int selectedItemId;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("menu")) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnItemSelectedListener(EventCallback listener) {
        this.listener = listener;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null && (listener == null || listener.onEvent(item))) {
            selectedItemId = itemId;
            showTabs();
        }
    }

    public void showTabs() {
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView tab = new TextView(getContext());
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, item.getIcon(), null, null);
            tab.setSelected(item.getItemId() == selectedItemId);
            tab.setTextColor(tab.isSelected() ? Color.parseColor("#6200EE") : Color.DKGRAY);
            tab.setOnClickListener(view -> setSelectedItemId(item.getItemId()));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
