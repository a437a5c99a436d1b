/*
 * A TextView that always reports itself focused, so framework behavior that runs only for focused
 * views, such as marquee scrolling, stays active.
 */
package com.lanrovan.android.sdkemaillogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ErFocusedTextView extends TextView {

    public ErFocusedTextView(Context context) {
        this(context,null);
    }

    public ErFocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused(){
        return true;
    }
}
