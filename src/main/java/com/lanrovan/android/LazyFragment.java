package com.lanrovan.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 兼容 ViewPager 和 Fragment 嵌套
 *
 */

public class LazyFragment extends Fragment {
    //是否第一次对用户可见
    private boolean firstVisible = true;
    //lazyLoad 是否已被调用过一次
    private boolean viewCreated;
    //是否第一次执行 onResume
    private boolean firstResume = true;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume a shown fragment whose hint is true re-applies it, which drives lazyLoad.
        // Later resumes only report onVisible while the hint is true.
        if (firstResume) {
            firstResume = false;
            if (!isHidden() && getUserVisibleHint()) {
                setUserVisibleHint(true);
            }
        } else if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onInvisible fires only for a fragment whose hint is true, which keeps it paired with
        // onVisible.
        if (getUserVisibleHint()) {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisible) {
                lazyLoad();
            } else {
                onVisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show are mapped onto the visibility hint, so a shown fragment takes the same
        // path as a ViewPager page.
        if (hidden) {
            setUserVisibleHint(false);
        } else {
            setUserVisibleHint(true);
        }
    }

    /**
     * 第一次调用只做标记，第二次调用（Activity 已创建且对用户可见）时加载数据
     */
    public synchronized void lazyLoad() {
        // Called once from onActivityCreated and once from the first visible hint, in either
        // order. Only the second call runs loadData and clears firstVisible.
        if (viewCreated) {
            firstVisible = false;
            loadData();
        } else {
            viewCreated = true;
        }
    }

    /**
     * 首次对用户可见时加载数据
     */
    protected void loadData() {

    }

    /**
     * 当Fragment对用户可见时触发
     */
    protected void onVisible() {

    }

    /**
     * 当Fragment对用户不可见时触发
     */
    protected void onInvisible() {

    }

}
