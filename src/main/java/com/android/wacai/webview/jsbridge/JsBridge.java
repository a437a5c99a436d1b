package com.android.wacai.webview.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.IJsBridge;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面里的 window.WacJsBridge.call(action, data, callbackId)：在主线程交给注册的处理器，
 * 结果经 window.WacJsBridge.onResponse(callbackId, data) 回给页面
 */
public class JsBridge implements IJsBridge {

    public static final String NAME = "WacJsBridge";

    private final WacWebViewContext context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsBridge(WacWebViewContext context) {
        this.context = context;
        if (context.getWebView().getView() instanceof WebView) {
            ((WebView) context.getWebView().getView()).addJavascriptInterface(this, NAME);
        }
    }

    @Override
    @JavascriptInterface
    public void call(final String action, final String data, final String callbackId) {
        mainHandler.post(() -> dispatch(action, data, callbackId));
    }

    void dispatch(String action, String data, String callbackId) {
        if (ProxyPage.READY_ACTION.equals(action)) {
            context.getProxyHandler().onJsCallback(true);
            return;
        }
        JsCallHandler handler = JsCallerHandlerManager.getHandler(action);
        if (handler == null || context.getWebView().isDestroyed()) {
            return;
        }
        JSONObject actionData;
        try {
            actionData = TextUtils.isEmpty(data) ? new JSONObject() : new JSONObject(data);
        } catch (JSONException e) {
            actionData = new JSONObject();
        }
        handler.handle(context, actionData, response -> respond(callbackId, response));
    }

    private void respond(String callbackId, String response) {
        if (TextUtils.isEmpty(callbackId) || context.getWebView().isDestroyed()) {
            return;
        }
        String script = "javascript:window." + NAME + " && window." + NAME + ".onResponse("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(response == null ? "" : response) + ")";
        mainHandler.post(() -> context.getWebView().evaluateJavascript(script, null));
    }

    @Override
    public void callJs(String name, String data) {
        if (context.getWebView().isDestroyed()) {
            return;
        }
        String script = "javascript:window." + NAME + " && window." + NAME + ".onEvent && window." + NAME + ".onEvent("
                + JSONObject.quote(name) + "," + JSONObject.quote(data == null ? "" : data) + ")";
        mainHandler.post(() -> context.getWebView().evaluateJavascript(script, null));
    }
}
