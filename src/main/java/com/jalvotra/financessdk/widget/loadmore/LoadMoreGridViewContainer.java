/*
 * Load-more container whose list is the grid view placed as its first child; header and footer
 * views are added to that grid.
 */
package com.jalvotra.financessdk.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.jalvotra.financessdk.widget.GridViewWithHeaderAndFooter;

public class LoadMoreGridViewContainer extends LoadMoreContainerBase {

    private GridViewWithHeaderAndFooter gridView;

    public LoadMoreGridViewContainer(Context context) {
        super(context);
    }

    public LoadMoreGridViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addHeaderView(View header) {
        // gridView is assigned only in retrieveListView, so a header or footer added before that
        // call would hit a null grid.
        gridView.addHeaderView(header);
    }

    @Override
    protected void addFooterView(View footer) {
        gridView.addFooterView(footer);
    }

    @Override
    protected AbsListView retrieveListView() {
        View list = getChildAt(0);
        // The first child must be a GridViewWithHeaderAndFooter, or the cast throws
        // ClassCastException.
        gridView = (GridViewWithHeaderAndFooter) list;
        return gridView;
    }
}
