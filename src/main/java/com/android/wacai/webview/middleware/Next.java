package com.android.wacai.webview.middleware;

/**
 * 交给链上的下一个中间件
 */
public interface Next {
    void next();
}
