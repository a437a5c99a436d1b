package com.lanrovan.android.djcube.component.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Keeps the pages RecyclingPagerAdapter destroys, one pool per view type, so that getView can be
 * handed an old page to reuse. A page is preferably given back to the position it came from.
 */
public class RecycleBin {

    private SparseArray<View>[] scrapViews;
    private int viewTypeCount;

    @SuppressWarnings("unchecked")
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<>();
        }
        this.viewTypeCount = viewTypeCount;
    }

    View getScrapView(int position, int viewType) {
        if (viewType < 0 || viewType >= viewTypeCount) {
            return null;
        }
        SparseArray<View> scrap = scrapViews[viewType];
        int size = scrap.size();
        if (size == 0) {
            return null;
        }
        int index = scrap.indexOfKey(position);
        if (index < 0) {
            index = size - 1;
        }
        View view = scrap.valueAt(index);
        scrap.removeAt(index);
        return view;
    }

    void addScrapView(View view, int position, int viewType) {
        if (viewType >= 0 && viewType < viewTypeCount) {
            scrapViews[viewType].put(position, view);
        }
    }

    /**
     * After a data change no kept page may be reused for the old data: the pools are emptied.
     */
    void scrapActiveViews() {
        for (SparseArray<View> scrap : scrapViews) {
            scrap.clear();
        }
    }
}
