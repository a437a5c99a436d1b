/*
 * Click listener that drops any click arriving within clickInterval milliseconds of the last
 * accepted one and forwards the rest to onThrottleClick.
 */
package com.lanrovan.android.sdkmanuallogin.listener;

import android.view.View;

public abstract class SmlOnThrottleClickListener implements View.OnClickListener {
    /**
     * Static, so every instance shares one window: a click on one throttled view blocks clicks on
     * all other throttled views.
     */
    private static long lastClickTime = 0;
    public static int clickInterval = 500;

    public abstract void onThrottleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = (long) (currentTime - lastClickTime);
        // 如果时间间隔大于clickInterval，则认为是有效点击
        if (timeInterval > clickInterval) {
            // Only accepted clicks reset the timestamp, so ignored clicks do not extend the wait:
            // with 500 ms, clicks at 0, 400 and 501 ms fire at 0 and 501.
            lastClickTime = System.currentTimeMillis();
            onThrottleClick(v);
        }
    }
}
