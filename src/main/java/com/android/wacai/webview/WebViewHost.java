package com.android.wacai.webview;

import android.app.Activity;
import android.content.Intent;

import rx.functions.Func0;

/**
 * 承载 WebView 的页面（Activity 或 Fragment）
 */
public interface WebViewHost {

    Activity getActivity();

    NavBar getNavBar();

    /**
     * 接收 WebViewContext 的页面部件
     */
    NavBar getPage();

    void close();

    boolean isClosed();

    void setResult(int resultCode, Intent data);

    /**
     * 下一次返回键执行 action，而不是后退
     */
    void setBackAction(Runnable action);

    /**
     * 返回键先交给 handler；handler 返回 true 表示已处理
     */
    void setBackPressHandler(Func0<Boolean> handler);

    default void setBackHandler(Func0<Boolean> handler) {
        setBackPressHandler(handler);
    }

    default void setBackInterceptor(Func0<Boolean> handler) {
        setBackPressHandler(handler);
    }

    void showLoading(String message);

    void hideLoading();

    void setNeedRefresh(boolean needRefresh);
}
