/*
 * A TextView that sets the SF_REGULAR typeface from DAMUITypeface.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lanrovan.android.zenlatec.utils.DAMUITypeface;

/**
 * 常规字体
 */

public class DAMRegNumTextView extends AppCompatTextView {
    /**
     * Only the XML constructor sets the typeface, so a view created in code with this constructor
     * keeps the default typeface.
     */
    public DAMRegNumTextView(Context context) {
        super(context);
    }

    public DAMRegNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(DAMUITypeface.getTypeface(context, DAMUITypeface.TypeFace.SF_REGULAR));
    }
}
