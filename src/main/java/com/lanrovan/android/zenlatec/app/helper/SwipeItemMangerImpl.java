/*
 * Keeps the open or closed state of swipeable rows in an adapter whose row views are recycled.
 * bindSwipeLayout attaches a SwipeMemory listener and an OnLayoutListener to each new SwipeLayout
 * and stores them in a ValueBox tag; when the view is reused it only moves them to the new
 * position. SwipeMemory records opens and closes in mOpenPosition in Single mode or in
 * mOpenPositions in Multiple mode. OnLayoutListener reapplies that state whenever the layout is
 * laid out, so a recycled view shows the state of its current row.
 */
package com.lanrovan.android.zenlatec.app.helper;

import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SwipeItemMangerImpl implements SwipeItemMangerInterface {

    /**
     * Marks that no row is open in Single mode; getOpenItems then returns a list holding only this
     * value.
     */
    public final int INVALID_POSITION = -1;
    protected SwipeAdapterInterface mAdapterInterface;
    protected Set<Integer> mOpenPositions = new HashSet<Integer>();

    /**
     * Every SwipeLayout that has received listeners, which single-open mode and closeAllItems walk
     * to close shown rows.
     */
    protected ArrayList<SwipeLayout> mShownLayouts = new ArrayList<SwipeLayout>();
    protected int mOpenPosition = INVALID_POSITION;

    private Attributes.Mode mode = Attributes.Mode.Single;

    public SwipeItemMangerImpl(SwipeAdapterInterface swipeAdapterInterface) {
        if (swipeAdapterInterface == null) {
            throw new IllegalArgumentException("SwipeAdapterInterface can not be null");
        }
        this.mAdapterInterface = swipeAdapterInterface;
    }

    /**
     * Changing the mode discards all recorded state, because the two modes keep it in different
     * fields.
     */
    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        mOpenPositions.clear();
        mShownLayouts.clear();
        mOpenPosition = INVALID_POSITION;
    }

    public void bindSwipeLayout(View convertView, int position) {
        int resId = mAdapterInterface.getSwipeLayoutId(position);

        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(resId);
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }

        // The tag keyed by resId marks a view that is already wired. Without this check, each bind
        // of a recycled view would add another pair of listeners.
        if (swipeLayout.getTag(resId) == null) {
            OnLayoutListener onLayoutListener = new OnLayoutListener(position);
            SwipeMemory swipeMemory = new SwipeMemory(position);
            swipeLayout.addSwipeListener(swipeMemory);
            swipeLayout.addOnLayoutListener(onLayoutListener);
            swipeLayout.setTag(resId, new ValueBox(position, swipeMemory, onLayoutListener));
            mShownLayouts.add(swipeLayout);
        } else {
            ValueBox valueBox = (ValueBox) swipeLayout.getTag(resId);
            // Both listeners must move to the new position, or opens and closes would be recorded
            // for the row the view showed before.
            valueBox.swipeMemory.setPosition(position);
            valueBox.onLayoutListener.setPosition(position);
            valueBox.position = position;
        }
    }

    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout s : mShownLayouts) {
            if (s != layout)
                s.close();
        }
    }

    public void closeAllItems() {
        // Only the field used by the current mode is cleared, and then every shown row is closed.
        if (mode == Attributes.Mode.Multiple) {
            mOpenPositions.clear();
        } else {
            mOpenPosition = INVALID_POSITION;
        }
        for (SwipeLayout s : mShownLayouts) {
            s.close();
        }
    }

    public List<Integer> getOpenItems() {
        if (mode == Attributes.Mode.Multiple) {
            return new ArrayList<Integer>(mOpenPositions);
        } else {
            return Collections.singletonList(mOpenPosition);
        }
    }

    public boolean isOpen(int position) {
        if (mode == Attributes.Mode.Multiple) {
            return mOpenPositions.contains(position);
        } else {
            return mOpenPosition == position;
        }
    }

    class ValueBox {
        OnLayoutListener onLayoutListener;
        SwipeMemory swipeMemory;
        int position;

        ValueBox(int position, SwipeMemory swipeMemory, OnLayoutListener onLayoutListener) {
            this.swipeMemory = swipeMemory;
            this.onLayoutListener = onLayoutListener;
            this.position = position;
        }
    }

    class OnLayoutListener implements SwipeLayout.OnLayout {

        private int position;

        OnLayoutListener(int position) {
            this.position = position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onLayout(SwipeLayout v) {
            // Runs on every layout of a bound view, so a recycled view takes the state of its new
            // position instead of keeping the old row's.
            if (isOpen(position)) {
                v.open(false, false);
            } else {
                v.close(false, false);
            }
        }
    }

    class SwipeMemory extends SimpleSwipeListener {

        private int position;

        SwipeMemory(int position) {
            this.position = position;
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple) {
                mOpenPositions.remove(position);
            } else {
                mOpenPosition = INVALID_POSITION;
            }
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            // In Single mode, the other rows start closing as soon as this row starts to open.
            if (mode == Attributes.Mode.Single) {
                closeAllExcept(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple) {
                mOpenPositions.add(position);
            } else {
                // The other rows are closed again before this row is recorded as the only open
                // position.
                closeAllExcept(layout);
                mOpenPosition = position;
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
