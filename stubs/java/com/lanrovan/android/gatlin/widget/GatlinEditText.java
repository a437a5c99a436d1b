/*
 * Stand-in for the in-house rich-text editor library "gatlin" (GatlinEditText), which no registry
 * serves: one text block of the editor.
 */
package com.lanrovan.android.gatlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class GatlinEditText extends EditText {

    public GatlinEditText(Context context) {
        super(context);
    }

    public GatlinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
