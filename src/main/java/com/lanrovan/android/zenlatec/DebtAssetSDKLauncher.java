package com.lanrovan.android.zenlatec;

import android.app.Application;

import com.android.wacai.webview.middleware.MiddlewareManager;
import com.lanrovan.android.zenlatec.db.DAMProfileBank;
import com.lanrovan.android.zenlatec.db.DAMProfileCardListChildList;
import com.lanrovan.android.zenlatec.db.database.DatabaseClientImp;
import com.lanrovan.android.zenlatec.middleware.FuyouRepayMiddleWare;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * Starts the debt-asset SDK with the host: opens its database and the profiles kept in it,
 * sets up the image loaders, then the bill-import SDK and the URL processors, and adds the
 * repayment pages' middleware to the web view.
 */
public class DebtAssetSDKLauncher implements SDKLauncher {
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void init(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {
                DatabaseClientImp client = new DatabaseClientImp(application);
                DebtAssetSDKManager.setProfileBank(new DAMProfileBank(client));
                DebtAssetSDKManager.setProfileCardListChildList(new DAMProfileCardListChildList(client));
                DebtAssetSDKManager.initImageLoader();
                DebtAssetSDKManager.initFresco();
                DebtAssetSDKManager.init();
                MiddlewareManager.getInstance().addMiddleware(new FuyouRepayMiddleWare());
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
