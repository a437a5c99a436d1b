package com.lanrovan.dijin.base.webview.middleware;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;

import org.json.JSONObject;

/**
 * 页面要求查询公积金：打开查询页 (与 microfund://FundSearchPage 同一路由)
 */
public class RNDJQueryFundJsBridge implements JsCallHandler {
    @Override
    public void handle(WacWebViewContext wacWebViewContext, JSONObject data, JsResponseCallback jsResponseCallback) {
        String routerUrl = "nt://provident-fund-query/FundSearchPage";
        Activity activity = (Activity) wacWebViewContext.getWebView().getContext();
        NeutronBridge.open(routerUrl, "{}", activity, null);
    }
}
