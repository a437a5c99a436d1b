package com.teldatro.wax.webview;

import com.android.wacai.webview.PendingTaskManager;
import com.android.wacai.webview.ProxyPage;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Deferred proxy load. It clears pendingLoad, then loads the proxy page only if the SDK extractor
 * is ready. Otherwise it closes the host.
 */
class FundWebController$3 implements PendingTaskManager.PendingTask {
    @Override
    public void run() {
        controller.pendingLoad = false;
        if (SDKManager.getInstance().getExtractor().isReady()) {
            ProxyPage.load(controller.webView);
        } else {
            controller.webViewHost.close();
        }
    }
	FundWebController controller;
}
