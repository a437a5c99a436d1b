/*
 * Hands every loading URL to WebViewUtil.distributeUrl, and its boolean becomes the intercept
 * result, so URLs it dispatches to native screens are not loaded in the web view.
 */
package com.jalvotra.financessdk.app.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.jalvotra.financessdk.utils.WebViewUtil;

/**
 * Desc：将有对应响应的uri分发给native界面处理
 */
public class FinanceUrlDistributorMiddleWare extends SimpleUrlLoadMiddleware {

    @Override
    public boolean interceptUrl(WacWebViewContext ctx, String url) {
        return WebViewUtil.distributeUrl(ctx, url);
    }

}
