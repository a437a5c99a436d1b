/*
 * Hooks into the React Native activity monitor so that the provident fund accounts page refreshes
 * when the user returns to it. registerLifeCycleListener adds one anonymous listener. Its onCreate
 * rearms the shared firstResume flag for that page, and its onResume either consumes the flag or
 * sends RN_SOCIAL_CARD_REFRESH with empty params. Every other hook is empty, and
 * dispatchTouchEvent returns false.
 */
package com.lanrovan.android.providentfundandroidapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.lanrovan.android.rn.bridge.monitor.ActivityLifeCycleListener;
import com.lanrovan.android.rn.bridge.monitor.ReactActivityLifeCycleMonitor;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.socialsecurity.support.utils.DeviceEventUtil;

/**
 * rn界面生命周期onResume监控
 */
public class ReactLifeCycleResume {

    /**
     * Shared by all RN activities. Only the accounts page's onCreate rearms it, so that page's
     * first resume skips the refresh.
     */
    private static boolean firstResume = true;

    public static void registerLifeCycleListener() {
        // Each call adds a new listener instance to the monitor.
        ReactActivityLifeCycleMonitor.getInstance().add(new ActivityLifeCycleListener() {
            @Override
            public void onCreate(Activity activity, Bundle saveInstance) {
                // Rearming here makes each fresh instance of the page skip its own first resume,
                // even if an earlier instance already consumed the flag.
                if (ReactLifeCycleResume.isFundAccountsPage(activity)) {
                    ReactLifeCycleResume.firstResume = true;
                }
            }

            @Override
            public void onStart(Activity activity) {
            }

            @Override
            public void onResume(Activity activity) {
                // Resumes of other React Native pages leave firstResume untouched.
                if (ReactLifeCycleResume.isFundAccountsPage(activity)) {
                    // activity第一次打开时不刷新页面，之后回到该页面时进行刷新
                    if (firstResume) {
                        firstResume = false;
                    } else {
                        WritableMap params = new WritableNativeMap();
                        DeviceEventUtil.sendEvent("RN_SOCIAL_CARD_REFRESH", params);
                    }
                }
            }

            @Override
            public void onPause(Activity activity) {
            }

            @Override
            public void onStop(Activity activity) {
            }

            @Override
            public void onDestroy(Activity activity) {
            }

            @Override
            public boolean dispatchTouchEvent(Activity activity, MotionEvent event) {
                return false;
            }

            @Override
            public void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            }
        });
    }

    //是否为公积金账户页面
    private static boolean isFundAccountsPage(Activity activity) {
        // A page matches only when it is a WacReactActivity whose intent extras give the module
        // @wac/sdk-provident-fund-query and the page FundAccountsPage. A missing extra is null,
        // which fails both equals checks.
        String rnPage = "FundAccountsPage";
        if (activity instanceof WacReactActivity) {
            WacReactActivity wacReactActivity = (WacReactActivity) activity;
            String module = wacReactActivity.getIntent().getStringExtra("rn_module");
            String page = wacReactActivity.getIntent().getStringExtra("rn_page");
            if ("@wac/sdk-provident-fund-query".equals(module) && rnPage.equals(page)) {
                return true;
            }
        }
        return false;
    }


}
