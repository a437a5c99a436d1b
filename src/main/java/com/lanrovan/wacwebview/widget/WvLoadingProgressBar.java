package com.lanrovan.wacwebview.widget;

import android.app.Activity;
import android.view.View;

/**
 * 页面顶部的加载进度条
 */
public class WvLoadingProgressBar {

    private final View bar;

    public WvLoadingProgressBar(Activity activity, View bar) {
        this.bar = bar;
    }

    public void show() {
        if (bar != null) {
            bar.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }
}
