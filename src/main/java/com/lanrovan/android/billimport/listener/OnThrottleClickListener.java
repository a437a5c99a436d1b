/*
 * Forwards a click to onThrottledClick only when more than throttleInterval ms have passed since
 * the last forwarded click.
 */
package com.lanrovan.android.billimport.listener;

import android.view.View;

public abstract class OnThrottleClickListener implements View.OnClickListener {
    public static int throttleInterval = 500;
    /**
     * Static, so every instance shares one window: a click at 0 ms blocks clicks on any view until
     * 501 ms.
     */
    private static long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        if ((System.currentTimeMillis() - lastClickTime) > throttleInterval) {
            lastClickTime = System.currentTimeMillis();
            onThrottledClick(view);
        }
    }

    public abstract void onThrottledClick(View view);
}
