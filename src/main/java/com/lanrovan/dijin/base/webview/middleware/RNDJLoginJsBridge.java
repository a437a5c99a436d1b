/*
 * Handles the page's login call by opening the login route through NeutronBridge. It ignores the
 * call's data and never answers the JS callback.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;

import org.json.JSONObject;

public class RNDJLoginJsBridge implements JsCallHandler {
    @Override
    public void handle(WacWebViewContext wacWebViewContext, JSONObject data, JsResponseCallback jsResponseCallback) {
        String routerUrl = "nt://sdk-user/login";
        // Assumes the web view was built with an Activity context; any other context makes this
        // cast throw.
        Activity activity = (Activity) wacWebViewContext.getWebView().getContext();
        NeutronBridge.open(routerUrl, "{}", activity, null);
    }
}
