package com.android.wacai.webview.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.IWebViewController;
import com.android.wacai.webview.LifeCycleDispatcher;
import com.android.wacai.webview.SSlErrorWhiteListManager;
import com.android.wacai.webview.WacJsResult;
import com.android.wacai.webview.WacSslErrorHandler;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统 WebView：页面事件经 Controller 与 LifeCycleDispatcher 交给中间件链
 */
public class WacWebView extends WebView implements IWacWebView {

    private IWebViewController controller;
    private final Map<String, String> extraHeaders = new HashMap<>();
    private String startUrl;
    private boolean destroyed;
    private WebError pageError;

    public WacWebView(Context context) {
        super(context);
        setWebViewClient(new Client());
        setWebChromeClient(new ChromeClient());
    }

    @Override
    public void setController(IWebViewController controller) {
        this.controller = controller;
    }

    @Override
    public IWebViewController getController() {
        return controller;
    }

    @Override
    public WacWebViewContext getWebViewContext() {
        return controller == null ? null : controller.getWebViewContext();
    }

    @Override
    public WacWebViewSetting getSetting() {
        return new Setting(getSettings());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void openUrl(String url, Map<String, String> additionalHttpHeaders) {
        loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (startUrl == null) {
            startUrl = url;
        }
        Map<String, String> headers = new HashMap<>(extraHeaders);
        if (controller != null && controller.getHeaders() != null) {
            headers.putAll(controller.getHeaders());
        }
        if (additionalHttpHeaders != null) {
            headers.putAll(additionalHttpHeaders);
        }
        super.loadUrl(url, headers);
    }

    @Override
    public void loadUrl(String url) {
        loadUrl(url, null);
    }

    @Override
    public void setExtraHeaders(Map<String, String> headers) {
        extraHeaders.clear();
        if (headers != null) {
            extraHeaders.putAll(headers);
        }
    }

    @Override
    public String getCurrentUrl() {
        return controller == null ? getUrl() : controller.getCurrentUrl();
    }

    @Override
    public String getStartUrl() {
        return startUrl;
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    private class Client extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            controller.loadUrl(url, null);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageError = null;
            LifeCycleDispatcher.dispatchPageStarted(getWebViewContext(), url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!controller.shouldInterceptUrl(WacWebView.this, url)) {
                LifeCycleDispatcher.dispatchPageFinished(getWebViewContext(), url, pageError);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                pageError = new WebError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            WacSslErrorHandler wacHandler = new WacSslErrorHandler(handler);
            if (SSlErrorWhiteListManager.getInstance().isWhiteListed(error.getUrl())) {
                wacHandler.cancel();
                return;
            }
            LifeCycleDispatcher.dispatchReceivedSslError(getWebViewContext(), wacHandler, error);
            if (!wacHandler.isAnswered()) {
                wacHandler.cancel();
            }
        }
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LifeCycleDispatcher.dispatchProgressChanged(getWebViewContext(), newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LifeCycleDispatcher.dispatchTitleReceived(getWebViewContext(), title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return LifeCycleDispatcher.dispatchJsAlert(getWebViewContext(), url, message, new WacJsResult(result));
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return LifeCycleDispatcher.dispatchJsConfirm(getWebViewContext(), url, message, new WacJsResult(result));
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return LifeCycleDispatcher.dispatchJsPrompt(getWebViewContext(), url, message, defaultValue, new WacJsResult(result));
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LifeCycleDispatcher.dispatchFileChooser(getWebViewContext(),
                    uri -> filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri}));
            return true;
        }
    }

    private static class Setting implements WacWebViewSetting {
        private final WebSettings settings;

        Setting(WebSettings settings) {
            this.settings = settings;
        }

        @Override
        public void setEnabled(boolean enabled) {
            settings.setJavaScriptEnabled(enabled);
            settings.setDomStorageEnabled(enabled);
        }

        @Override
        public void setJavaScriptEnabled(boolean enabled) {
            settings.setJavaScriptEnabled(enabled);
        }

        @Override
        public void setDomStorageEnabled(boolean enabled) {
            settings.setDomStorageEnabled(enabled);
        }

        @Override
        public void setDatabaseEnabled(boolean enabled) {
            settings.setDatabaseEnabled(enabled);
        }

        /**
         * AppCache 与数据库路径已从系统 WebView 移除，这三项设置不再有效
         */
        @Override
        public void setAppCacheEnabled(boolean enabled) {
        }

        @Override
        public void setAllowFileAccess(boolean allow) {
            settings.setAllowFileAccess(allow);
        }

        @Override
        public void setUseWideViewPort(boolean use) {
            settings.setUseWideViewPort(use);
        }

        @Override
        public void setLoadWithOverviewMode(boolean overview) {
            settings.setLoadWithOverviewMode(overview);
        }

        @Override
        public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
            settings.setJavaScriptCanOpenWindowsAutomatically(flag);
        }

        @Override
        public void setTextZoom(int textZoom) {
            settings.setTextZoom(textZoom);
        }

        @Override
        public void setDatabasePath(String databasePath) {
        }

        @Override
        public void setAppCachePath(String appCachePath) {
        }

        @Override
        public String getUserAgentString() {
            return settings.getUserAgentString();
        }

        @Override
        public void setUserAgentString(String ua) {
            settings.setUserAgentString(ua);
        }

        @Override
        public String getUserAgent() {
            return getUserAgentString();
        }

        @Override
        public void setUserAgent(String ua) {
            setUserAgentString(ua);
        }

        @Override
        public void setZoomEnabled(boolean enabled) {
            settings.setSupportZoom(enabled);
            settings.setBuiltInZoomControls(enabled);
        }
    }

    /**
     * The page this web view was opened for: until a page has loaded the WebView itself knows
     * none, and the middlewares that run at creation read it here.
     */
    @Override
    public String getOriginalUrl() {
        String url = super.getOriginalUrl();
        return url != null || controller == null ? url : controller.getUrl();
    }
}
