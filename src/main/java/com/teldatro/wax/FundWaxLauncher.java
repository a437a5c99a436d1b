package com.teldatro.wax;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.wacai.webview.middleware.MiddlewareManager;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * SDK entry point. It registers the webview middleware on init and turns the host's logout
 * into the local broadcast that FundWaxFragment listens for.
 */
public class FundWaxLauncher implements HostLifecycleCallback, SDKLauncher {
    private Application application;

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return this;
    }

    @Override
    public void init(Application application, HostInfoExtractor extractor,
                           HostInfoUpdater updater) {
        this.application = application;
        MiddlewareManager.getInstance().addMiddleware(new FundWebViewActiveMiddleWare());
    }

    @Override
    public void onLaunch(Application application) {
        this.application = application;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    public void onDestroyed() {}

    @Override
    public void onLogout() {
        // application must already be set by init or onLaunch.
        LocalBroadcastManager.getInstance(application)
                .sendBroadcast(new Intent("fund_asset_user_logout"));
    }
}
