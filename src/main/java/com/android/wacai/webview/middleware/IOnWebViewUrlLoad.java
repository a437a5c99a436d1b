package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

/**
 * 加载 url 之前回调
 */
public interface IOnWebViewUrlLoad extends IMiddleWare {

    /**
     * @return true 拦截该 url，WebView 不再加载它
     */
    boolean onUrlLoad(WacWebViewContext context, String url, Stop stop);
}
