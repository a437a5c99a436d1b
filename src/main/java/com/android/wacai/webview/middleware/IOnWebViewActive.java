package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

/**
 * WebView 变为活动状态时回调
 */
public interface IOnWebViewActive extends IMiddleWare {
    void onWebViewActive(WacWebViewContext context, Stop stop, Next next);
}
