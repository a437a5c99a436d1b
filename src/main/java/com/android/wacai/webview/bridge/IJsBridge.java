package com.android.wacai.webview.bridge;

/**
 * js 与原生之间的桥：js 调用按 action 交给 JsCallerHandlerManager 中注册的处理器
 */
public interface IJsBridge {

    /**
     * @param action     处理器名
     * @param data       json 参数
     * @param callbackId js 侧回调的 id，结果经它回给 js
     */
    void call(String action, String data, String callbackId);

    /**
     * Calls the page: its window.WacJsBridge.onEvent(name, data), if the page defines it.
     */
    void callJs(String name, String data);
}
