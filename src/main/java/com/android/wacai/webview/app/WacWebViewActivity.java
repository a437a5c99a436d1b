package com.android.wacai.webview.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 全屏打开一个 WacWebViewFragment；Intent 的 extras 即 Fragment 的参数
 */
public class WacWebViewActivity extends FragmentActivity {

    public static final String EXTRA_URL = WacWebViewFragment.ARG_URL;

    private WacWebViewFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (WacWebViewFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = new WacWebViewFragment();
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        }
    }

    @Override
    public void onBackPressed() {
        if (!fragment.handleBackPress()) {
            super.onBackPressed();
        }
    }
}
