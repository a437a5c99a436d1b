/*
 * Maps four legacy bridge actions, all prefixed "compat", to static handlers. These report a token
 * failure to the host SDK, close the page with a result message, defer that close to the back
 * action, or set the navigation bar title. registerHandlers must run before any of these actions
 * can be dispatched. Each handler reads its inputs with optString, so a missing key arrives as an
 * empty string.
 */
package com.android.wacai.webview.jsbridge.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.jalvotra.point.PointSDK;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostInfoUpdater2;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONObject;

/**
 * 与旧版jsbridge兼容
 */
public class OldJsCallHandlerRegister {

    public static void registerHandlers(){
        JsCallerHandlerManager.register("compatTokenFailed", OldJsCallHandlerRegister::handleTokenFailed);
        JsCallerHandlerManager.register("compatCloseWebViewWithMessage", OldJsCallHandlerRegister::handleCloseWebViewWithMessage);
        JsCallerHandlerManager.register("compatTransformBackToCloseWithMessage", OldJsCallHandlerRegister::handleTransformBackToCloseWithMessage);
        JsCallerHandlerManager.register("compatSetNavTitle", OldJsCallHandlerRegister::handleSetNavTitle);
    }

    static void handleTokenFailed(WacWebViewContext context, JSONObject actionData, final JsResponseCallback jsResponseCallback) {
        int code;
        try{
            // The code comes as a JSON string. optString gives an empty string when the key is
            // absent, which parseInt rejects, so "abc" and a missing code both become -1 while
            // "401" becomes 401.
            code = Integer.parseInt(actionData.optString("code"));
        }catch (NumberFormatException e){
            code = -1;
        }
        String error = actionData.optString("error");

        HostInfoUpdater hostInfoUpdater = SDKManager.getInstance().getUpdater();
        // With a HostInfoUpdater2, the page gets its "{}" reply only after the host invokes the
        // callback. The plain updater path notifies the host and replies at once.
        if(hostInfoUpdater instanceof HostInfoUpdater2) {
            // app通知完后，返回
            ((HostInfoUpdater2) hostInfoUpdater).onTokenFailedWithCallback(code, error, () -> jsResponseCallback.respond("{}"));
        }else{
            Log.d("tokenFailed", "SDK Manager should init by HostInfoUpdater2");
            hostInfoUpdater.onTokenFailed(code, error);
            jsResponseCallback.respond("{}");
        }
    }

    static void handleCloseWebViewWithMessage(WacWebViewContext context, JSONObject actionData, final JsResponseCallback jsResponseCallback) {
        String message = actionData.optString("message");
        // Only a non-empty message is tracked as an event; the page still closes when the message
        // is empty.
        if(!TextUtils.isEmpty(message)) {
            PointSDK.trackEvent("compatCloseWebViewWithMessage");
        }

        if(!context.getHost().isClosed()) {
            finishWithMessage(message, context);
        }
    }

    static void handleTransformBackToCloseWithMessage(WacWebViewContext context, JSONObject actionData, final JsResponseCallback jsResponseCallback) {
        String message = actionData.optString("message");
        if(!TextUtils.isEmpty(message)) {
            PointSDK.trackEvent("compatTransformBackToCloseWithMessage");
        }

        if(!context.getHost().isClosed()) {
            // The message is captured now, but the page closes only when the user goes back. The
            // closed check applies when the back action is set, not at that later press.
            context.getHost().setBackAction(() ->finishWithMessage(message, context));
        }

    }

    static void finishWithMessage(String message, WacWebViewContext context) {
        Intent intent = new Intent();
        intent.putExtra("data_js_call", message);
        // The result carrying the message under "data_js_call" is set before close, so it is
        // already in place when the host finishes.
        context.getHost().setResult(Activity.RESULT_OK, intent);
        context.getHost().close();
    }

    static void handleSetNavTitle(WacWebViewContext context, JSONObject actionData, final JsResponseCallback jsResponseCallback) {
        String title = actionData.optString("title");
        context.getHost().getNavBar().setTitle(title);
    }
}
