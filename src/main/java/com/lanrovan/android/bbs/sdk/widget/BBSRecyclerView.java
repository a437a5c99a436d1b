/*
 * A vertical list that reports two things through optional listeners: reaching the last item once
 * scrolling stops, and its running scroll offsets. Every constructor installs a vertical
 * LinearLayoutManager and one scroll listener. The offsets are summed from the scroll deltas, not
 * read back from the view. resetScroll() sets them to zero and reports the new values.
 */
package com.lanrovan.android.bbs.sdk.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BBSRecyclerView extends RecyclerView {

    private int mScrollX;
    private int mScrollY;
    private ScrollToEndListener mScrollToEndListener;
    private ScrollChangeListener mScrollChangeListener;

    public BBSRecyclerView(Context context) {
        super(context);

        initScrollListener();
    }

    public BBSRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initScrollListener();
    }

    public BBSRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initScrollListener();
    }

    /**
     * getCenterVisibleItemPosition casts the layout manager to LinearLayoutManager, and the
     * listener keeps this instance, so any replacement set later must be a LinearLayoutManager.
     */
    private void initScrollListener() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);

        addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (getAdapter() != null) {
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = getAdapter().getItemCount();
                    // Fires only when the scroll state becomes idle with the last item visible;
                    // for example, with 20 items the last visible position must be 19. With an
                    // empty adapter, findLastVisibleItemPosition returns -1, which equals 0 - 1,
                    // so it fires on every idle.
                    if (lastVisibleItem == (totalItemCount - 1) && newState == RecyclerView.SCROLL_STATE_IDLE) {

                        if (mScrollToEndListener != null) {
                            mScrollToEndListener.onScrollToEnd();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The running totals add up every delta, so each listener call gets the offset
                // from the top rather than the step.
                mScrollX += dx;
                mScrollY += dy;

                if (null != mScrollChangeListener) {
                    mScrollChangeListener.onScrollChanged(mScrollX, mScrollY);
                }
            }
        });
    }

    public int getCenterVisibleItemPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager)getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // Integer division gives the midpoint, rounded down: first 3 and last 8 give 5.
        return (lastVisibleItemPosition + firstVisibleItemPosition) / 2;
    }

    public void setScrollToEndListener(ScrollToEndListener l) {
        mScrollToEndListener = l;
    }

    public void setScrollChangeListener(ScrollChangeListener l) {
        mScrollChangeListener = l;
    }

    /**
     * The offsets are zeroed directly because scrollToPosition may not report deltas that would
     * bring the totals back to zero.
     */
    public void resetScroll() {
        scrollToPosition(0);
        mScrollX = 0;
        mScrollY = 0;
        if (null != mScrollChangeListener) {
            mScrollChangeListener.onScrollChanged(mScrollX, mScrollY);
        }
    }

    public interface ScrollToEndListener {
        void onScrollToEnd();
    }

    public interface ScrollChangeListener {
        void onScrollChanged(int x, int y);
    }
}
