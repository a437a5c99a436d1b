package com.lanrovan.wacwebview.jsbridge.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanrovan.wacwebview.jsbridge.bean.CallbackBean;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 原生与页面之间的消息桥。页面经 window.web.handleMessageFromJs 发来消息；
 * 原生消息经 window.WebViewJavascriptBridge._handleMessageFromJava 送进页面
 */
public class WebViewJavascriptBridge {

    private final Activity activity;
    private final WebView webView;
    private final BaseJsCallHandler handler;
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    private long uniqueId;

    public WebViewJavascriptBridge(Activity activity, WebView webView, BaseJsCallHandler handler) {
        this.activity = activity;
        this.webView = webView;
        this.handler = handler;
    }

    public void send(String data) {
        send(data, null);
    }

    public void send(String data, WVJBResponseCallback responseCallback) {
        Map<String, String> message = new HashMap<>();
        message.put("data", data);
        if (responseCallback != null) {
            String callbackId = "java_cb_" + (++uniqueId);
            responseCallbacks.put(callbackId, responseCallback);
            message.put("callbackId", callbackId);
        }
        dispatchMessage(message);
    }

    public void handleCallback(CallbackBean bean) {
        if (!TextUtils.isEmpty(bean.responseId)) {
            WVJBResponseCallback responseCallback = responseCallbacks.remove(bean.responseId);
            if (responseCallback != null) {
                responseCallback.callback(bean.responseData);
            }
            return;
        }
        WVJBResponseCallback responseCallback = null;
        if (!TextUtils.isEmpty(bean.callbackId)) {
            final String callbackId = bean.callbackId;
            responseCallback = data -> {
                Map<String, String> message = new HashMap<>();
                message.put("responseId", callbackId);
                message.put("responseData", data == null ? null : data.toString());
                dispatchMessage(message);
            };
        }
        JSONObject data;
        try {
            data = TextUtils.isEmpty(bean.data) ? new JSONObject() : new JSONObject(bean.data);
        } catch (JSONException e) {
            data = new JSONObject();
        }
        if (handler != null) {
            handler.handle(bean.handlerName, data, responseCallback);
        }
    }

    private void dispatchMessage(Map<String, String> message) {
        final String script = "javascript:window.WebViewJavascriptBridge && WebViewJavascriptBridge._handleMessageFromJava("
                + new JSONObject(message).toString() + ");";
        activity.runOnUiThread(() -> webView.loadUrl(script));
    }

    public interface WVJBResponseCallback {
        void callback(Object data);
    }
}
