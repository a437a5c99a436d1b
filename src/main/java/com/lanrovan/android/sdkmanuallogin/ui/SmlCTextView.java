package com.lanrovan.android.sdkmanuallogin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view of the part's layouts and bindings.
 */
public class SmlCTextView extends TextView {

    public SmlCTextView(Context context) {
        super(context);
    }

    public SmlCTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
