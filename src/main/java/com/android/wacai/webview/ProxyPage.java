package com.android.wacai.webview;

/**
 * 真正的页面之前先加载的空白代理页：页内 js 经 JsBridge 报告就绪（或等待超时）后，
 * Controller 再经中间件链加载目标 url
 */
public class ProxyPage {

    public static final String URL = "file:///android_asset/wac_webview_proxy.html";

    public static final String READY_ACTION = "proxyReady";

    static final String HTML = "<html><body><script>"
            + "window.WacJsBridge && window.WacJsBridge.call('" + READY_ACTION + "', '{}', '');"
            + "</script></body></html>";

    public static void load(IWacWebView webView) {
        webView.loadDataWithBaseURL(URL, HTML, "text/html", "utf-8", null);
    }

    public static boolean isProxyPage(String url) {
        return URL.equals(url);
    }
}
