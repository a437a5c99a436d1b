package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * A vertical list layout whose first row is a header view; it tells where the list is scrolled.
 */
public class HeaderLayoutManagerFixed extends LinearLayoutManager {
    private View headerView;

    public HeaderLayoutManagerFixed(Context context) {
        super(context);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * The adapter position of the first row in view; 0 while the list is at its top.
     */
    public int getFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }
}
