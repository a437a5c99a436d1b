package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.daimajia.swipe.SwipeLayout of AndroidSwipeLayout, which no registry serves.
 * The last child is the surface and the first the bottom view on the right; dragging the surface
 * to the left pulls the bottom view out. A release past half its width opens the row, else it
 * closes again. A tap on a closed row, or on one that can't swipe, is the click of its row in the list
 * that holds it.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public interface OnLayout {
        void onLayout(SwipeLayout v);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<SwipeListener>();
    private final List<OnLayout> onLayoutListeners = new ArrayList<OnLayout>();
    private final int touchSlop;
    private boolean rightSwipeEnabled = true;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean open;
    private float downX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener l) {
        swipeListeners.add(l);
    }

    public void addOnLayoutListener(OnLayout l) {
        onLayoutListeners.add(l);
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    public void open(boolean smooth, boolean notify) {
        moveTo(-dragDistance(), notify, true);
    }

    public void close(boolean smooth, boolean notify) {
        moveTo(0, notify, false);
    }

    public void close() {
        close(true, true);
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int dragDistance() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void moveTo(int offset, boolean notify, boolean opening) {
        View surface = surface();
        if (surface != null) {
            surface.setTranslationX(offset);
        }
        boolean changed = open != opening;
        open = opening;
        if (notify && changed) {
            for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
                if (opening) {
                    l.onStartOpen(this);
                    l.onOpen(this);
                } else {
                    l.onStartClose(this);
                    l.onClose(this);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (OnLayout l : new ArrayList<OnLayout>(onLayoutListeners)) {
            l.onLayout(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!rightSwipeEnabled) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!rightSwipeEnabled) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) <= touchSlop) {
                clickRow();
            }
            return true;
        }
        View surface = surface();
        int max = dragDistance();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float base = open ? -max : 0;
                float offset = Math.max(-max, Math.min(0, base + ev.getX() - downX));
                if (surface != null) {
                    surface.setTranslationX(offset);
                }
                for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
                    l.onUpdate(this, (int) offset, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean tap = !open && ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) <= touchSlop;
                float current = surface == null ? 0 : surface.getTranslationX();
                for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
                    l.onHandRelease(this, 0, 0);
                }
                if (max > 0 && -current > max / 2f) {
                    open(true, true);
                } else {
                    close(true, true);
                }
                if (tap) {
                    clickRow();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void clickRow() {
        View row = this;
        ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
    }
}
