/*
 * A LinearLayout placeholder that inflates the bill count header layout into itself and adds no
 * behaviour of its own; the constructors only keep the context and the inflater.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zenlatec.R;

/**
 * @title: 用于app导航栏缩放时列表顶部占位view
 */
public class EmptyMarginItem extends LinearLayout {

    private Context context;
    private LayoutInflater inflater;
    private int marginCount = 0;


    public EmptyMarginItem(Context context) {
        this(context, null);
    }

    public EmptyMarginItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor leads here, so the layout is inflated whether the view is created in code
     * or from XML.
     */
    public EmptyMarginItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dam_item_bill_count_header, this);
    }



}
