package com.android.wacai.webview.middleware;

/**
 * 结束中间件链
 */
public interface Stop {
    void stop();
}
