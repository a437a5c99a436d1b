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
 * SDK entry point. It registers the webview middleware on initialize and turns the host's logout
 * into the local broadcast that FundWaxFragment listens for.
 */
public class FundWaxLauncher implements HostLifecycleCallback, SDKLauncher {
    private Application application;

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return this;
    }

    @Override
    public void initialize(Application application, HostInfoExtractor extractor,
                           HostInfoUpdater updater) {
        this.application = application;
        MiddlewareManager.getInstance().addMiddleware(new FundWebViewActiveMiddleWare());
    }

    @Override
    public void setApplication(Application application) {
        this.application = application;
    }

    @Override
    public void onDestroyed() {}

    @Override
    public void sendUserLogoutBroadcast() {
        // application must already be set by initialize or setApplication.
        LocalBroadcastManager.getInstance(application)
                .sendBroadcast(new Intent("fund_asset_user_logout"));
    }
}
