/*
 * Fragment that runs onLazyLoad only after both onActivityCreated and a true visible hint have
 * called tryLazyLoad, in either order, and afterwards turns visibility changes into onUserVisible
 * and onUserInvisible calls. Hide and show are mapped onto the visible hint, and pause and resume
 * reach these hooks only while the hint is true.
 */
package com.teldatro.wax.webview;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class LazyFragment extends Fragment {

    /**
     * Set by the first tryLazyLoad call; each later call clears firstVisible and runs onLazyLoad.
     */
    private boolean loaded;
    private boolean firstVisible = true;
    private boolean firstResume = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            // On its first resume a fragment that is not hidden and whose hint is true re-applies
            // the hint, which runs the lazy-load check; a pager's false hint stays.
            if (!isHidden() && getUserVisibleHint()) {
                setUserVisibleHint(true);
            }
        } else if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisible) {
                tryLazyLoad();
            } else {
                onUserVisible();
            }
        } else if (wasVisible && !firstVisible) {
            onUserInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            setUserVisibleHint(false);
        }else{
            setUserVisibleHint(true);
        }
    }

    /**
     * E.g. with the hint set true before activity creation, that call sets loaded and the call
     * from onActivityCreated runs onLazyLoad.
     */
    public synchronized void tryLazyLoad() {
        if (loaded) {
            firstVisible = false;
            onLazyLoad();
        } else {
            loaded = true;
        }
    }

    protected void onLazyLoad() {

    }

    protected void onUserVisible() {

    }

    protected void onUserInvisible() {

    }

}
