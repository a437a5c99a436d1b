package com.lanrovan.android.sdkemaillogin.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;

import org.json.JSONObject;

/**
 * "ccm_mailInfo": a web-login page asks for the account (and saved-password marker) that
 * ErJumpUtils.loginEmail kept for it under WEB_TEMP_OTHER_PWD.
 */
public class CcmMailInfoCallHandler implements JsCallHandler {
    @Override
    public void handle(WacWebViewContext context, JSONObject actionData, JsResponseCallback jsResponseCallback) {
        jsResponseCallback.respond(ErDataSaveUtils.get("WEB_TEMP_OTHER_PWD", "{}"));
    }
}
