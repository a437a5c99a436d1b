package com.android.wacai.webview.bridge;

import com.android.wacai.webview.WacWebViewContext;

import org.json.JSONObject;

/**
 * 处理 js 发来的一个 action
 */
public interface JsCallHandler {
    void handle(WacWebViewContext context, JSONObject actionData, JsResponseCallback jsResponseCallback);
}
