package com.teldatro.wax.webview;

import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.app.nav.INavBarBatchApplyable;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.lanrovan.lib.common.assist.Log;

/**
 * Handles the webview-create lifecycle. It applies batched nav-bar changes, then loads the proxy
 * page unless a pending load is due.
 */
class FundWebController$1 extends SimpleSubscriber {
    @Override
    public void onError(Throwable e) {
        Log.error("Controller", "onWebViewCreate error", e);
    }
	
    @Override
    public void onNext(Object o) {
        if (controller.webViewHost.getNavBar() instanceof INavBarBatchApplyable) {
            ((INavBarBatchApplyable)controller.webViewHost.getNavBar()).applyBatch();
        }
        // When pendingLoad is set, the pending task loads the proxy page instead, so it is not
        // loaded twice.
        if (!controller.pendingLoad) {
            ProxyPage.load(controller.webView);
        }
    }
	FundWebController controller;
}
