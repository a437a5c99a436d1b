/*
 * Base fragment that reports page visibility to ViewPage and, when PointUmengEvent is registered,
 * to Umeng under the name ViewPage.getPageName gives for the class. Both page starts happen in
 * onResume, but the Umeng end comes in onPause and the ViewPage end in onStop. It also fetches the
 * activity's DAMACache in onCreate.
 */
package com.lanrovan.android.zenlatec.app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalvotra.point.event.PointUmengEvent;
import com.jalvotra.point.page.ViewPage;
import com.umeng.analytics.MobclickAgent;
import com.lanrovan.android.zenlatec.utils.DAMACache;

/**
 * Fragment基类:
 * / 友盟统计在此集中处理
 * / 增加统计页面埋点
 */
public class DAMBaseFragment extends Fragment implements DAMToolbarHelper.ToolbarProvider {
    private DAMACache cache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cache = DAMACache.getCache(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewPage.onPageStart(this);
        if (PointUmengEvent.getInstance().isRegistered()) {
            MobclickAgent.onPageStart(ViewPage.getPageName(getClass()));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends here rather than in onPause, so the ViewPage span also covers the time the fragment
        // is paused but still visible.
        ViewPage.onPageEnd(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (PointUmengEvent.getInstance().isRegistered()) {
            MobclickAgent.onPageEnd(ViewPage.getPageName(getClass()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
