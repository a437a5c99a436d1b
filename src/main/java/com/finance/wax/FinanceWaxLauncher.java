/*
 * Acts as the SDK's launcher and as its own lifecycle callback. init registers
 * FinanceJsCallbackMiddleWare with the shared MiddlewareManager and keeps the Application.
 * onUserLogout later uses that Application to send the local logout broadcast that
 * FinanceWaxFragment listens for.
 */
package com.finance.wax;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.wacai.webview.middleware.MiddlewareManager;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class FinanceWaxLauncher implements HostLifecycleCallback, SDKLauncher {

    private Application application;

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return this;
    }

    @Override
    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        MiddlewareManager middlewareManager = MiddlewareManager.getInstance();
        middlewareManager.addMiddleware(new FinanceJsCallbackMiddleWare());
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

    public void onUserLogout() {
        // The action string matches the filter FinanceWaxFragment registers; a different string
        // would leave its screens on whatever tab they show.
        LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("finance_asset_user_logout"));
    }
}
