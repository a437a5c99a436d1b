package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

/**
 * WebView 创建之前回调
 */
public interface IOnBeforeWebViewCreate extends IMiddleWare {
    void beforeOnWebViewCreate(WacWebViewContext context, Stop stop, Next next);
}
