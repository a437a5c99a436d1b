package com.lanrovan.android.sdkemaillogin.middleware;

import android.net.Uri;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.lib.common.utils.StrUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveTempPwdCallHandler implements JsCallHandler {

    public static String tempAccountPrefix = "WEB_EMAIL_TEMP_ACCOUNT";
    public static String tempAccountEmailKey = "WEB_EMAIL_TEMP_ACCOUNT_EMAIL";

    @Override
    public void handle(WacWebViewContext wacWebViewContext, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {
        Uri webEmailUri = Uri.parse(wacWebViewContext.getWebView().getOriginalUrl());
        String email = webEmailUri.getQueryParameter("web_email");

        String tempaccount = "";

        if(StrUtils.isEmpty(jsonObject.optString("account"))){
            tempaccount = (String) wacWebViewContext.getStore().get(tempAccountEmailKey);
        }else{
            tempaccount = jsonObject.optString("account");
        }

        if(StrUtils.isEmpty(tempaccount)){
            tempaccount = email;
        }

        JSONObject tempPwdObj = new JSONObject();

        try {
            tempPwdObj = new JSONObject(wacWebViewContext.getStore().getString(tempAccountPrefix + tempaccount, ""));
        } catch (JSONException e) {

        }

        String pwd = "";
        String safeCode = "";

        if(StrUtils.isEmpty(jsonObject.optString("pwd"))){
            pwd = tempPwdObj.optString("pwd");
        }else{
            pwd = jsonObject.optString("pwd");
        }

        if(StrUtils.isEmpty(jsonObject.optString("safeCode"))){
            safeCode = tempPwdObj.optString("safeCode");
        }else{
            safeCode = jsonObject.optString("safeCode");
        }

        JSONObject data = new JSONObject();
        try {
            data.put("account",tempaccount);
            data.put("pwd",pwd);
            data.put("safeCode",safeCode);
        } catch (JSONException e) {

        }

        wacWebViewContext
                .getStore()
                .put(tempAccountPrefix + tempaccount,data.toString());
        wacWebViewContext.getStore().put(tempAccountEmailKey,tempaccount);

        jsResponseCallback.respond("保存成功");
    }
}
