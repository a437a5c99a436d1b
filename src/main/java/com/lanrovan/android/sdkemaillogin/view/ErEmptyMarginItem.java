/*
 * A LinearLayout that fills itself with the er_top_margin_view layout when constructed; both
 * shorter constructors chain into the three-argument one, so XML and code construction give the
 * same content.
 */
package com.lanrovan.android.sdkemaillogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lanrovan.android.sdkemaillogin.R;

public class ErEmptyMarginItem extends LinearLayout{
    private Context context;
    private int marginValue = 0;
    private LayoutInflater inflater;
    public ErEmptyMarginItem(Context context) {
        this(context, null);
    }

    public ErEmptyMarginItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErEmptyMarginItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children of this layout.
        inflater.inflate(R.layout.er_top_margin_view, this);
    }


}
