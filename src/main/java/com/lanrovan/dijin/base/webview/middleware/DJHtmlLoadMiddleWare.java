/*
 * Lets a caller supply raw HTML instead of a URL. When a URL is intercepted, any HTML held in the
 * shared WebData singleton is rendered directly in place of that URL.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.lanrovan.dijin.base.webview.WebData;

public class DJHtmlLoadMiddleWare extends SimpleUrlLoadMiddleware{

    @Override
    public boolean interceptUrl(WacWebViewContext wacWebViewContext, String url) {
        String html = WebData.getInstance().getHtml();
        if (!TextUtils.isEmpty(html)) {
            wacWebViewContext.getWebView().loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            // Clearing the HTML after loading makes it one-shot, so the next intercepted URL loads
            // normally. Returning true marks the current URL as handled.
            WebData.getInstance().setHtml(null);
            return true;
        }
        return false;
    }
}
