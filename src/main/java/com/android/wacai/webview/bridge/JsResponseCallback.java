package com.android.wacai.webview.bridge;

/**
 * 把处理结果回给发起调用的 js
 */
public interface JsResponseCallback {
    void respond(String data);
}
