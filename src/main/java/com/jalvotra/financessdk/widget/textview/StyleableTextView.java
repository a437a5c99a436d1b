/*
 * Text view that switches its text color each time setSelected is called: the unselected or
 * selected color string, or a default color when that string is empty.
 */
package com.jalvotra.financessdk.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class StyleableTextView extends TextView {

    protected String unselectedColor;
    protected String selectedColor;

    protected String defaultUnselectedColor = "#989898";
    protected String defaultSelectedColor = "#D94B40";



    public StyleableTextView(Context context) {
        this(context, null);
    }

    public StyleableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyleableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No custom colors are set yet, so the view starts in the default unselected color.
        updateState(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateState(selected);
    }

    /**
     * Each string goes through Color.parseColor, so it must be in a form that method accepts, such
     * as "#RRGGBB".
     */
    protected void updateState(boolean selected) {
        try {
            if (!selected) {
                if (!TextUtils.isEmpty(unselectedColor)) {
                    setTextColor(Color.parseColor(unselectedColor));
                } else {
                    setTextColor(Color.parseColor(defaultUnselectedColor));
                }
            } else {
                if (!TextUtils.isEmpty(selectedColor)) {
                    setTextColor(Color.parseColor(selectedColor));
                } else {
                    setTextColor(Color.parseColor(defaultSelectedColor));
                }
            }
        } catch (Exception e) {
            // A malformed color string makes parseColor throw; the exception is only printed, and
            // the previous text color stays.
            e.printStackTrace();
        }
    }

}
