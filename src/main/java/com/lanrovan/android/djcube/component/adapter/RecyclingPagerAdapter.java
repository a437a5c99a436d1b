/*
 * Pager adapter base that reuses page views. destroyItem removes a page, lets the subclass release
 * it through recycleView, then stores it in a RecycleBin under its view type. instantiateItem asks
 * the bin for a scrap view of the same type and passes it, or null, to getView. Subclasses with
 * several layouts override getViewTypeCount and getViewType.
 */
package com.lanrovan.android.djcube.component.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final RecycleBin recycleBin;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    RecyclingPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // getViewTypeCount is called from this constructor, so an override runs before the
        // subclass's own fields are initialized and must not rely on them.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getViewType(position);
        View view = null;
        // -1 marks a view type that is not recycled
        if (viewType != -1) {
            view = recycleBin.getScrapView(position, viewType);
        }
        view = getView(position, view, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycleView(view);
        int viewType = getViewType(position);
        if (viewType != -1) {
            recycleBin.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getViewType(int position) {
        return 0;
    }

    public abstract View getView(int position, View view, ViewGroup container);

    public abstract void recycleView(View view);
}
