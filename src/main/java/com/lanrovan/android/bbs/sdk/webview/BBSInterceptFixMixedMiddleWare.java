package com.lanrovan.android.bbs.sdk.webview;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

/**
 * Community pages are served over https but show images from http hosts: the web view loads such
 * mixed content as a browser does instead of blocking it.
 */
public class BBSInterceptFixMixedMiddleWare implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        View view = context.getWebView().getView();
        if (view instanceof WebView) {
            ((WebView) view).getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        next.next();
    }
}
