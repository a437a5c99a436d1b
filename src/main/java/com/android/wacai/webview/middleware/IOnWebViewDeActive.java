/*
 * Hook for a WebView turning inactive; implementations continue the chain through next or end it
 * through stop.
 */
package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

/**
 * WebView 变为非活动状态时回调
 */
public interface IOnWebViewDeActive extends IMiddleWare {

    void onWebViewDeActive(WacWebViewContext context, Stop stop, Next next);
}
