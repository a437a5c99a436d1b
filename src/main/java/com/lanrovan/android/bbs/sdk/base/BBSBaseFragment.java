/*
 * Base fragment that reports page views to BBSPointUtils, but only after
 * setPagePointEnabled(true). It also forwards status bar colors to a BBSBaseActivity host. The
 * resumed flag links lifecycle and visibility. An interval starts on resume while visible, or when
 * the fragment is shown while resumed. It ends on stop while visible, or when the fragment is
 * hidden while resumed.
 */
package com.lanrovan.android.bbs.sdk.base;

import android.support.v4.app.Fragment;

import com.lanrovan.android.bbs.sdk.utils.BBSPointUtils;

/**
 * 基础Fragment
 */

public class BBSBaseFragment extends Fragment {

    /**
     * 是否需要统计此页面
     */
    private boolean pagePointEnabled;
    /**
     * True from onResume until onStop, so onHiddenChanged only reports while the fragment is
     * active.
     */
    private boolean resumed;

    public void setStatusBarColor(int color) {
        // Does nothing when the host is any other activity type.
        if (getActivity() instanceof BBSBaseActivity) {
            ((BBSBaseActivity) getActivity()).setStatusBarColor(color);
        }
    }

    /**
     * 处理返回键的契约，需要自行处理返回时重写此方法
     *
     * @return 是否拦截返回， true：自行处理回退 / false：由Activity处理回退
     */
    public boolean interceptsBackPress() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment starts no interval here; onHiddenChanged starts it once shown. onPause
        // does not clear resumed, so a pause and resume without onStop does not start a second
        // interval.
        if (!isHidden() && !resumed) {
            recordPageStart(getClass().getName());
        }
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
        // When hidden, the interval was already ended in onHiddenChanged.
        if (!isHidden()) {
            recordPageEnd(getClass().getName());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (resumed) {
            if (hidden) {
                recordPageEnd(getClass().getName());
            } else {
                recordPageStart(getClass().getName());
            }
        }
    }

    public void setPagePointEnabled(boolean enablePagePoint) {
        this.pagePointEnabled = enablePagePoint;
    }

    /**
     * The lifecycle callbacks pass the fragment's class name; nothing is recorded while tracking
     * is disabled.
     */
    public void recordPageStart(String pageName) {
        if (pagePointEnabled) {
            BBSPointUtils.pageViewBegin(pageName);
        }
    }

    public void recordPageEnd(String pageName) {
        if (pagePointEnabled) {
            BBSPointUtils.pageViewEnd(pageName);
        }
    }
}
