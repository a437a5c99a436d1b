package com.lanrovan.android.sdkemaillogin.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.jalvotra.point.PointSDK;
import com.lanrovan.lib.common.utils.StrUtils;

import org.json.JSONObject;

/**
 * "ccm_point": a web-login page records an analytics event (eventId, optional param).
 */
public class PointCallHandler implements JsCallHandler {
    @Override
    public void handle(WacWebViewContext context, JSONObject actionData, JsResponseCallback jsResponseCallback) {
        String eventId = actionData.optString("eventId");
        if (!StrUtils.isEmpty(eventId)) {
            PointSDK.trackEventWithParam(eventId, actionData.optString("param"));
        }
        jsResponseCallback.respond("");
    }
}
