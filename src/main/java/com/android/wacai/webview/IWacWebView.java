package com.android.wacai.webview;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;

import java.util.Map;

/**
 * 由 Controller 驱动的 WebView
 */
public interface IWacWebView {

    void setController(IWebViewController controller);

    IWebViewController getController();

    WacWebViewContext getWebViewContext();

    WacWebViewSetting getSetting();

    Context getContext();

    View getView();

    /**
     * 带请求头加载，供已处理该 URL 的中间件调用，不再经中间件链
     */
    void openUrl(String url, Map<String, String> additionalHttpHeaders);

    /**
     * 直接加载，不经中间件链
     */
    void loadUrl(String url, Map<String, String> additionalHttpHeaders);

    void loadUrl(String url);

    void postUrl(String url, byte[] postData);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    void setExtraHeaders(Map<String, String> headers);

    void clearHistory();

    String getOriginalUrl();

    String getCurrentUrl();

    String getStartUrl();

    String getTitle();

    void destroy();

    boolean isDestroyed();

    interface WacWebViewSetting {
        void setEnabled(boolean enabled);

        void setJavaScriptEnabled(boolean enabled);

        void setDomStorageEnabled(boolean enabled);

        void setDatabaseEnabled(boolean enabled);

        void setAppCacheEnabled(boolean enabled);

        void setAllowFileAccess(boolean allow);

        void setUseWideViewPort(boolean use);

        void setLoadWithOverviewMode(boolean overview);

        void setJavaScriptCanOpenWindowsAutomatically(boolean flag);

        void setTextZoom(int textZoom);

        void setDatabasePath(String databasePath);

        void setAppCachePath(String appCachePath);

        String getUserAgentString();

        void setUserAgentString(String ua);

        String getUserAgent();

        void setUserAgent(String ua);

        void setZoomEnabled(boolean enabled);
    }
}
