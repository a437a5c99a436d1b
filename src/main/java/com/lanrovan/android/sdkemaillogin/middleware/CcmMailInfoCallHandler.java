package com.lanrovan.android.sdkemaillogin.middleware;

import android.net.Uri;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.lib.common.utils.StrUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "ccm_mailInfo": a web-login page asks for the account (and password, or saved-password marker)
 * kept for its mailbox (the page's web_email): under WEB_TEMP_OTHER_PWD + mailbox, as the form,
 * the picker and the login fragment keep it, or under the bare WEB_TEMP_OTHER_PWD, as
 * ErJumpUtils.loginEmail keeps it, when its account is the page's mailbox.
 */
public class CcmMailInfoCallHandler implements JsCallHandler {
    @Override
    public void handle(WacWebViewContext context, JSONObject actionData, JsResponseCallback jsResponseCallback) {
        String email = Uri.parse(context.getWebView().getOriginalUrl()).getQueryParameter("web_email");
        String kept = ErDataSaveUtils.get("WEB_TEMP_OTHER_PWD" + email, "");
        if (StrUtils.isEmpty(kept)) {
            kept = ErDataSaveUtils.get("WEB_TEMP_OTHER_PWD", "{}");
            try {
                if (!StrUtils.equals(new JSONObject(kept).optString("account"), email)) {
                    kept = "{}";
                }
            } catch (JSONException e) {
                kept = "{}";
            }
        }
        jsResponseCallback.respond(kept);
    }
}
