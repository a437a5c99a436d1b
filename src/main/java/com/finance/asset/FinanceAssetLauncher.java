package com.finance.asset;

import android.app.Application;

import com.finance.asset.data.net.ApiImp;
import com.finance.asset.utils.router.Router;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * SDK entry point of sdk-finance-asset: sets the API host and loads the routes of the position
 * links (the *routes.json assets).
 */
public class FinanceAssetLauncher implements HostLifecycleCallback, SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return this;
    }

    @Override
    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        // Same hosts as the shelf module.
        ApiImp.baseUrl = hostInfoExtractor.isDebugMode() ? "http://8.wacaiyun.com" : "https://8.lanrovan.com";
        Router.init(application);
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
}
