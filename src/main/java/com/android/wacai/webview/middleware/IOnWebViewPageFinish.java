package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;

/**
 * 页面加载完成时回调；error 为 null 表示加载成功
 */
public interface IOnWebViewPageFinish extends IMiddleWare {
    void onPageFinished(WacWebViewContext context, WebError error, Stop stop, Next next);
}
