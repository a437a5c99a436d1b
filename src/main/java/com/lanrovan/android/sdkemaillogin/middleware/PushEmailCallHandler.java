package com.lanrovan.android.sdkemaillogin.middleware;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;

import com.android.volley.Response;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewHost;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.sdkemaillogin.data.ErMailCookie;
import com.lanrovan.android.sdkemaillogin.data.ErPwdData;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.android.sdkemaillogin.utils.ERJumpData;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONObject;

/**
 * "push_email": a web-login page has logged in to the mailbox. Its cookies go to the server
 * (mailLoginByClient) with the password that save_temp_pwd kept; once the server takes them the
 * mailbox is parsing (886) and the page closes with RESULT_OK.
 */
public class PushEmailCallHandler implements JsCallHandler {
    @Override
    public void handle(final WacWebViewContext context, JSONObject actionData, final JsResponseCallback jsResponseCallback) {
        String account = actionData.optString("email");
        if (StrUtils.isEmpty(account)) {
            account = context.getStore().getString(SaveTempPwdCallHandler.tempAccountEmailKey, "");
        }
        final String email = account;
        String url = context.getWebView().getOriginalUrl();
        JSONObject temp;
        try {
            temp = new JSONObject(context.getStore().getString(SaveTempPwdCallHandler.tempAccountPrefix + email, "{}"));
        } catch (Exception e) {
            temp = new JSONObject();
        }
        final ErMailCookie mailCookie = new ErMailCookie();
        mailCookie.email = email;
        mailCookie.pwd = temp.optString("pwd");
        mailCookie.url = url;
        mailCookie.cookie = url == null ? "" : CookieManager.getInstance().getCookie(url);
        ErStatusManager.getInstance().getWarehouse().updateStatus(email, 882);
        ErRemoteClient.getInstance().loginWithCookie(mailCookie, new Response.Listener<ErResponseStatus>() {
            @Override
            public void onResponse(ErResponseStatus response) {
                ErPwdData.getInstance().savePwd(email, mailCookie.pwd);
                ErStatusManager.getInstance().getWarehouse().updateStatus(email, 886);
                ErStatusManager.getInstance().getWarehouse().updateStatus(email, 886);
                jsResponseCallback.respond("");
                WebViewHost host = context.getHost();
                if (host != null) {
                    host.setResult(Activity.RESULT_OK, new Intent().putExtra(ERJumpData.parseSucData, "{\"email\":\"" + email + "\",\"type\":\"email\"}"));
                    host.close();
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                ErStatusManager.getInstance().getWarehouse().updateStatus(email, 885);
                ErStatusManager.getInstance().getWarehouse().setErrorMessage(email, error.getErrMsg());
                jsResponseCallback.error(error.getErrMsg());
            }
        });
    }
}
