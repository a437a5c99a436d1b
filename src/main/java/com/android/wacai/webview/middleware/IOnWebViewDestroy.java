package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

/**
 * WebView 销毁时回调
 */
public interface IOnWebViewDestroy extends IMiddleWare {
    void onWebViewDestroy(WacWebViewContext context, Stop stop);
}
