package com.lanrovan.android.creditblacklist;

import android.app.Application;

import com.android.wacai.webview.middleware.MiddlewareManager;
import com.lanrovan.android.creditblacklist.middleware.CBLCustomMiddleWare;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * The credit black-list module's launcher: its web view middleware (nav bar, refresh and the
 * identity-check page's settings) joins the web view's chain.
 */
public class CBLSDKLauncher implements SDKLauncher {
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void init(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {
                MiddlewareManager.getInstance().addMiddleware(new CBLCustomMiddleWare());
            }

            @Override
            public void onLaunch(Application application) {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }
        };
    }
}
