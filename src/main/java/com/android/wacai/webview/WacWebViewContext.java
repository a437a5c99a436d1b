package com.android.wacai.webview;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 一个 WebView 页面的上下文：WebView、承载它的 host、命名空间，以及中间件之间共享的 store
 */
public class WacWebViewContext {

    private final IWacWebView webView;
    private final Store store = new Store();
    private final ProxyHandler proxyHandler = new ProxyHandler();
    private String nameSpace;

    public WacWebViewContext(IWacWebView webView) {
        this.webView = webView;
    }

    public IWacWebView getWebView() {
        return webView;
    }

    public WebViewHost getHost() {
        return webView.getController() == null ? null : webView.getController().getHost();
    }

    public WebViewHost getWebViewHost() {
        return getHost();
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public Store getStore() {
        return store;
    }

    public ProxyHandler getProxyHandler() {
        return proxyHandler;
    }

    public ContextHolder getContextHolder() {
        return () -> webView.getContext();
    }

    public interface ContextHolder {
        Context getContext();
    }

    /**
     * 中间件之间按 key 共享数据，随页面销毁
     */
    public static class Store {
        private final Map<String, Object> values = new HashMap<>();

        public void put(String key, Object value) {
            values.put(key, value);
        }

        public Object get(String key) {
            return values.get(key);
        }

        /**
         * The value kept under key, or defaultValue when none of that type is kept.
         */
        @SuppressWarnings("unchecked")
        public <T> T get(String key, T defaultValue) {
            Object value = values.get(key);
            return value != null && defaultValue != null && defaultValue.getClass().isInstance(value)
                    ? (T) value : defaultValue;
        }

        public String getString(String key, String defaultValue) {
            Object value = values.get(key);
            return value instanceof String ? (String) value : defaultValue;
        }
    }

    private volatile boolean active;

    /**
     * Emits once whether the page is active now: its host is resumed and the web view is on
     * screen (a hidden tab's page is not).
     */
    public Observable<Boolean> isActive() {
        return Observable.fromCallable(() -> active && webView.getView().isShown());
    }

    /** Set by the controller as the host resumes (true) and pauses (false). */
    public void setActive(boolean active) {
        this.active = active;
    }
}
