package com.android.wacai.webview.helper;

import android.webkit.CookieManager;

/**
 * WebView 的 cookie
 */
public class WacCookieManager {

    private static final WacCookieManager instance = new WacCookieManager();

    public static WacCookieManager getInstance() {
        return instance;
    }

    public void setCookie(String host, String cookie) {
        CookieManager.getInstance().setCookie(host, cookie);
    }

    /**
     * 写入持久存储
     */
    public void sync() {
        CookieManager.getInstance().flush();
    }
}
