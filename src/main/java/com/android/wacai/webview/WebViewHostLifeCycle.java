package com.android.wacai.webview;

public enum WebViewHostLifeCycle {
    RESUME, DESTROY
}
