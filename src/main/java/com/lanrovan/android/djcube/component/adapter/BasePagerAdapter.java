/*
 * Backs a pager with a list of T that can loop endlessly. With infinite looping on, getCount
 * reports Integer.MAX_VALUE pages and getRealPosition folds each page index back onto the list, so
 * getItem can serve any page.
 */
package com.lanrovan.android.djcube.component.adapter;

import android.view.View;

import java.util.List;

public abstract class BasePagerAdapter<T> extends RecyclingPagerAdapter {

    private boolean infiniteLoop;
    private List<T> items;
    private View.OnClickListener clickListener;

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public BasePagerAdapter setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        return this;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    protected void bindClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }

    public int getRealPosition(int position) {
        int realPosition = position;
        int realSize = getItemCount();
        // With an empty list, every position maps to 0, and getItem returns null.
        if (realSize == 0) {
            realPosition = 0;
        } else if (infiniteLoop) {
            // With 4 items, page 10 maps to 10 % 4 = 2.
            realPosition = position % getItemCount();
        }
        return realPosition;
    }

    public T getItem(int position) {
        return items != null && !items.isEmpty() ? items.get(getRealPosition(position)) : null;
    }

    @Override
    public int getCount() {
        return infiniteLoop ? Integer.MAX_VALUE : getItemCount();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
