package com.android.wacai.webview;

import com.android.wacai.webview.bridge.IJsBridge;

import java.util.Map;

/**
 * 驱动一个 IWacWebView：加载经中间件链，页面事件交给 LifeCycleDispatcher
 */
public interface IWebViewController {

    void loadUrl(String url, Map<String, String> additionalHttpHeaders);

    /**
     * 页面加载完成时调用
     *
     * @return true 表示该页面由 controller 自己处理（如代理页），不再分发给中间件
     */
    boolean shouldInterceptUrl(IWacWebView view, String url);

    PendingTaskManager getPendingTaskManager();

    void addHeaders(Map<String, String> headers);

    Map<String, String> getHeaders();

    String getUrl();

    String getCurrentUrl();

    WebViewHost getHost();

    WacWebViewContext getWebViewContext();

    IJsBridge getJsBridge();

    void release();
}
