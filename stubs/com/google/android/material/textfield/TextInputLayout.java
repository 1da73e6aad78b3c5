// Stand-in for Material's TextInputLayout: a row holding the text field, with an end icon button
// (drawable and word from app:endIconDrawable and app:endIconContentDescription) once it gets a listener.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import widget.TextHelper;

public class TextInputLayout extends LinearLayout {

    public final TextHelper collapsingTextHelper = new TextHelper(this);
    public int endIconDrawable;
    public CharSequence endIconDescription;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            int resId = attrs.getAttributeResourceValue(i, 0);
            if (attrs.getAttributeName(i).equals("endIconDrawable")) {
                endIconDrawable = resId;
            } else if (attrs.getAttributeName(i).equals("endIconContentDescription")) {
                endIconDescription = context.getText(resId);
            }
        }
    }

    /**
     * Each call adds another end icon button, unlike Material, where the layout owns one end icon
     * and a later call only replaces its listener.
     */
    public void setEndIconOnClickListener(View.OnClickListener listener) {
        Button endIcon = new Button(getContext());
        endIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(endIconDrawable, 0, 0, 0);
        endIcon.setText(endIconDescription);
        endIcon.setOnClickListener(listener);
        addView(endIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
