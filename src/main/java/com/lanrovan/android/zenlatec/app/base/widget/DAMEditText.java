/*
 * An AppCompatEditText that applies the PingFang typeface from DAMUITypeface when it is built from
 * XML; the isInEditMode check skips this lookup in the layout editor preview.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.lanrovan.android.zenlatec.utils.DAMUITypeface;

public class DAMEditText extends AppCompatEditText {

    public DAMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(DAMUITypeface.getTypeface(context, DAMUITypeface.TypeFace.PingFang));
        }
    }

}
