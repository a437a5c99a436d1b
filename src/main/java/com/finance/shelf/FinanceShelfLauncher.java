/*
 * SDK entry point that the host uses to set up the shelf module. init picks the API base URL from
 * the host's debug flag, initialises the cache, and registers three web view middlewares. Login
 * and logout both broadcast the same local account-status intent. init and onLaunch both store the
 * Application, and onLogin and onLogout need it as the broadcast context, so one of the first two
 * must run before either of them.
 */
package com.finance.shelf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.wacai.webview.middleware.MiddlewareManager;
import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.webview.bridge.GetImageByCameraMiddleware;
import com.finance.shelf.webview.bridge.GetLocationMiddleware;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class FinanceShelfLauncher implements HostLifecycleCallback, SDKLauncher {

    private Application application;

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return this;
    }

    @Override
    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        // baseUrl is a static field shared across the process. It is set here from the debug flag
        // each time init runs.
        ApiImp.baseUrl = hostInfoExtractor.isDebugMode() ? "http://8.wacaiyun.com" : "https://8.lanrovan.com";
        CacheManager.init(application);
        MiddlewareManager.getInstance().addMiddleware(new FinancePaySuccessMiddleWare());
        MiddlewareManager.getInstance().addMiddleware(new GetLocationMiddleware());
        MiddlewareManager.getInstance().addMiddleware(new GetImageByCameraMiddleware());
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

    /**
     * Login and logout send the same action, so receivers cannot tell them apart from the action
     * alone and must check the account state themselves.
     */
    public void onLogin() {
        LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("finance_shelf_account_status_changed"));
    }

    public void onLogout() {
        LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("finance_shelf_account_status_changed"));
    }

}
