/*
 * Connects the loan-login module to the host SDK framework through the lifecycle callback it
 * returns. In init, the callback sets up activity-result support and adds
 * SllLoanInputAgainMiddleWare to the web middleware chain. It also maps the JS bridge name
 * "ccm_go_to_loan_detail" to SllGoToDetailHandler, and in debug mode it moves LoanLoginSDK to a
 * test host. onClear empties the ACache for the SDK context, while onResume, onPause and onLaunch
 * do nothing.
 */
package com.lanrovan.android.sdkloanlogin;

import android.app.Application;

import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.lanrovan.android.creditbaseui.file.ACache;
import com.lanrovan.android.rxactivityresult.WacRxActivityResult;
import com.lanrovan.android.sdkloanlogin.jsbridge.SllGoToDetailHandler;
import com.lanrovan.android.sdkloanlogin.middleware.SllLoanInputAgainMiddleWare;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

public class LoanLoginLauncher implements SDKLauncher {
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // Only onClear and init do any work; the host lifecycle calls no onClear.
        return new HostLifecycleCallback() {

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }

            public void onClear() {
                // The cache is reached through the SDKManager context, not an Application passed
                // in.
                ACache.get(SDKManager.getInstance().getContext()).clear();
            }

            @Override
            public void onLaunch(Application app) {
            }

            @Override
            public void init(Application app, HostInfoExtractor extractor, HostInfoUpdater updater) {
                WacRxActivityResult.init(app);
                // The middleware is placed with addMiddlewareFirst rather than appended.
                MiddlewareManager.getInstance()
                        .addMiddlewareFirst(new SllLoanInputAgainMiddleWare());
                // JS pages call SllGoToDetailHandler by this name, so the string must match what
                // the pages send.
                JsCallerHandlerManager.register("ccm_go_to_loan_detail", new SllGoToDetailHandler());
                // debug builds talk to the test host
                if (SDKManager.getInstance().getExtractor().isDebugMode()) {
                    // This overwrites the static host, so only getHost calls made after init see
                    // the test address.
                    LoanLoginSDK.setHost("http://web.test.loanapp.example");
                }

            }
        };
    }
}
