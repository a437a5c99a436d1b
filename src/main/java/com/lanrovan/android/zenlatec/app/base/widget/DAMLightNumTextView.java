/*
 * A TextView that sets the SF_Light typeface from DAMUITypeface.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lanrovan.android.zenlatec.utils.DAMUITypeface;

public class DAMLightNumTextView extends AppCompatTextView {
    /**
     * Only the XML constructor sets the typeface, so a view created in code with this constructor
     * keeps the default typeface.
     */
    public DAMLightNumTextView(Context context) {
        super(context);
    }

    public DAMLightNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(DAMUITypeface.getTypeface(context, DAMUITypeface.TypeFace.SF_Light));
    }
}
