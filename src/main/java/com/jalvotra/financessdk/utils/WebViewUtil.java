package com.jalvotra.financessdk.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.finance.asset.utils.router.Router;
import com.jalvotra.financessdk.UrlDispatchEvent;
import com.jalvotra.financessdk.manager.FinanceLinkManager;

public class WebViewUtil {
    /**
     * Hands a link that a page opens to the native side: web pages stay in the web view (false);
     * a link with a native screen opens it, a close link closes the page, any other goes to the
     * host's protocol handler (true).
     */
    public static boolean distributeUrl(WacWebViewContext ctx, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        if (TextUtils.isEmpty(uri.getScheme()) || FinanceLinkManager.isWebScheme(uri.getScheme())
                || TextUtils.isEmpty(uri.getHost())) {
            return false;
        }
        Activity activity = ctx.getWebViewHost().getActivity();
        if (Router.routeTo(activity, url)) {
            return true;
        }
        try {
            return new UrlDispatchEvent(activity, url).dispatch();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
