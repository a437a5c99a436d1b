package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

/**
 * WebView 创建时回调
 */
public interface IOnWebViewCreate extends IMiddleWare {
    void onWebViewCreate(WacWebViewContext context, Stop stop, Next next);
}
