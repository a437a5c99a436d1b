/*
 * Builds a load-more footer view and keeps a reference to its text, so that the caller can later
 * show or hide it.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.utils.DAMViewUtils;

public class LoadingMoreView{

    private Context context;
    private TextView loadingMoreText;

    public LoadingMoreView(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the context is null. Each call inflates a new view and points
     * loadingMoreText at that view, so show and hide affect only the most recently created footer.
     */
    public View createView() {
        View addFooterView = null;
        if (null != context) {
            addFooterView = LayoutInflater.from(context).inflate(R.layout.dam_pull_down_loading_more, null);
            loadingMoreText = (TextView) addFooterView.findViewById(R.id.loading_more_tv);
        }
        return addFooterView;
    }

    /**
     * Acts on the text from the most recent createView call.
     */
    public void showLoadingMore() {
        DAMViewUtils.show(loadingMoreText);
    }

    public void hideLoadingMore() {
        DAMViewUtils.hide(loadingMoreText);
    }
}
