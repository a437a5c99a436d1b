/*
 * A RelativeLayout that hands each incoming touch event to every registered TopViewGroup through
 * setFixedMotionEvent, and then dispatches the same event to its own children as usual.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 分发Touch事件时，通过setFixedMotionEvent（）把事件同步给顶层View
 */

public class ShareEventViewGroup extends RelativeLayout {
    private List<TopViewGroup> topCoverViews =  new ArrayList<>();

    public ShareEventViewGroup(Context context) {
        this(context, null);
    }

    public ShareEventViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareEventViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Each call appends to the list and replaces nothing, so registering the same view twice makes
     * it receive each event twice.
     */
    public void setTopCoverView(TopViewGroup topCoverViews) {
        if (null == this.topCoverViews) {
            this.topCoverViews = new ArrayList<>();
        }
        this.topCoverViews.add(topCoverViews);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (null != topCoverViews && topCoverViews.size() > 0) {
            for (TopViewGroup topCoverView : topCoverViews) {
                //把当前事件同步给顶层View
                topCoverView.setFixedMotionEvent(ev);
            }
        }
        // The return value comes only from this group's normal dispatch; what the top views do
        // with the event does not change it.
        return super.dispatchTouchEvent(ev);
    }
}
