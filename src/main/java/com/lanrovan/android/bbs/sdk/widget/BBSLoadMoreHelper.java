/*
 * Inflates a load-more bar into a parent and keeps exactly one of its four state views visible, or
 * none. attach() must be called before any show method, because showOnly uses the views that
 * attach() finds.
 */
package com.lanrovan.android.bbs.sdk.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanrovan.android.bbs.sdk.R;

public class BBSLoadMoreHelper {

    private RelativeLayout mContainer;

    private RelativeLayout mLoadMoreView;
    private RelativeLayout mLoadDoneView;
    private RelativeLayout mAtEndView;
    private RelativeLayout mLoadingView;

    public RelativeLayout attach(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // With a non-null parent, inflate attaches the layout and returns the parent, so the
        // lookup searches the whole parent.
        View view = inflater.inflate(R.layout.bbs_widget_load_more, parent);
        mContainer = view.findViewById(R.id.bbs_load_more);
        initViews();
        return mContainer;
    }

    private void initViews() {

        mLoadMoreView = mContainer.findViewById(R.id.load_more);
        mLoadDoneView = mContainer.findViewById(R.id.load_done);
        mAtEndView = mContainer.findViewById(R.id.at_end);
        mLoadingView = mContainer.findViewById(R.id.loading);

        // All four views start hidden until a show method is called.
        showOnly(null);
    }

    public void showLoading() {
        showOnly(mLoadingView);
    }

    public void showAtEnd() {
        showOnly(mAtEndView);
    }

    public void showLoadDone() {
        showOnly(mLoadDoneView);
    }

    public void showLoadMore() {
        showOnly(mLoadMoreView);
    }

    /**
     * Hides all four views and then reveals the given one; passing null leaves them all hidden.
     */
    private void showOnly(View view) {
        mLoadMoreView.setVisibility(View.GONE);
        mLoadDoneView.setVisibility(View.GONE);
        mAtEndView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);

        if (view != null) view.setVisibility(View.VISIBLE);
    }

}
