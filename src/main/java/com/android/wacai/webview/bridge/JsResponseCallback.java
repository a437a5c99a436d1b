package com.android.wacai.webview.bridge;

/**
 * 把处理结果回给发起调用的 js；success、error、callback 也都经 respond 送回
 */
public interface JsResponseCallback {
    void respond(String data);

    default void success(String data) {
        respond(data);
    }

    default void error(String data) {
        respond(data);
    }

    default void callback(String data) {
        respond(data);
    }
}
