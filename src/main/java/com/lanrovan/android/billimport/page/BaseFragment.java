/*
 * Base fragment that reports page visibility to two analytics trackers, ViewPage and
 * MobclickAgent, using a page name that ViewPage.getPageName derives from the concrete subclass.
 */
package com.lanrovan.android.billimport.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalvotra.point.page.ViewPage;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewPage.onFragmentResume(this);
        MobclickAgent.onPageStart(ViewPage.getPageName(this.getClass()));
    }

    @Override
    public void onStop() {
        super.onStop();
        ViewPage.onFragmentStop(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the MobclickAgent page under the same name that onResume started, so each resume
        // and pause pair stays balanced.
        MobclickAgent.onPageEnd(ViewPage.getPageName(this.getClass()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
