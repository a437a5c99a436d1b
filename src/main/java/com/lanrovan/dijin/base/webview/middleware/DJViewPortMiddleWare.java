/*
 * At creation, if the wrapped view is a platform WebView, enables wide viewport and overview mode
 * so pages fit the screen width. Other view types are left unchanged, and the chain continues in
 * both cases.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

public class DJViewPortMiddleWare implements IOnWebViewCreate {
    @Override
    public void onWebViewCreate(WacWebViewContext ctx, Stop stop, Next next) {
        if (ctx.getWebView() instanceof WebView) {
            WebView webView = (WebView) ctx.getWebView();
            WebSettings webSettings = webView.getSettings();
            //设置手机屏幕自适应
            webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
            webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        }
        next.next();
    }
}
