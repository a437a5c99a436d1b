/*
 * A LinearLayout that, once given another ViewGroup, hands its touch callbacks to that group
 * instead of handling them itself, so touches on this view act on the group behind it.
 * setBackClickViewGroup turns the forwarding on, and setFixedMotionEvent can pin the event that
 * dispatch sends. Without a back group it behaves as a plain LinearLayout.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TopViewGroup extends LinearLayout {

    /**
     * Target of all forwarding. While it is null, each of the three touch overrides falls back to
     * the LinearLayout behaviour.
     */
    public ViewGroup backClickViewGroup;

    public TopViewGroup(Context context) {
        this(context, null);
    }

    public TopViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackClickViewGroup(ViewGroup viewGroup) {
        backClickViewGroup = viewGroup;
    }

    /**
     * 设置一个固定的事件
     */
    public void setFixedMotionEvent(MotionEvent event) {
        // Frees the previous copy before replacing it. The field keeps its own copy made by
        // obtain, so the caller may recycle the event it passed in.
        if (fixedMotionEvent != null) {
            fixedMotionEvent.recycle();
        }
        this.fixedMotionEvent = MotionEvent.obtain(event);
    }

    private MotionEvent fixedMotionEvent;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (backClickViewGroup != null) {
            return backClickViewGroup.onInterceptTouchEvent(ev);
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (backClickViewGroup != null) {
            // the event as the fixed container saw it, so it lands where the finger is on the view behind
            return backClickViewGroup.dispatchTouchEvent(fixedMotionEvent != null ? fixedMotionEvent : ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (backClickViewGroup != null) {
            return backClickViewGroup.onTouchEvent(ev);
        } else {
            return super.onTouchEvent(ev);
        }
    }
}
