package com.lanrovan.android.sdkemaillogin.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.utils.StrUtils;

import org.json.JSONObject;

/**
 * "error_login_email": a web-login page reports that the mailbox login failed (email, msg); the
 * mailbox's login ends as 885 with that message.
 */
public class PushEmailErrorCallHandler implements JsCallHandler {
    @Override
    public void handle(WacWebViewContext context, JSONObject actionData, JsResponseCallback jsResponseCallback) {
        String email = actionData.optString("email");
        if (!StrUtils.isEmpty(email)) {
            ErStatusManager.getInstance().getWarehouse().updateStatus(email, 885);
            ErStatusManager.getInstance().getWarehouse().setErrorMessage(email, actionData.optString("msg", "登录出错，请重新登录"));
        }
        jsResponseCallback.respond("");
    }
}
