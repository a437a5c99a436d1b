/*
 * Handles a JavaScript bridge call from a web page by ending the activity that hosts the page with
 * RESULT_OK. It hands back a need_refresh flag read from the call's JSON payload.
 */
package com.lanrovan.android.sdkloanlogin.jsbridge;

import android.app.Activity;
import android.content.Intent;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;

import org.json.JSONObject;

public class SllGoToDetailHandler implements JsCallHandler {
    @Override
    public void handle(WacWebViewContext context, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {
        boolean needRefresh = false;
        // A null payload or a missing key leaves the flag false.
        if (jsonObject != null) {
            needRefresh = jsonObject.optBoolean("need_refresh", false);
        }
        Intent intent = new Intent();
        intent.putExtra("need_refresh", needRefresh);
        // The result is set before finish so that the launching activity receives it.
        context.getHost().getActivity().setResult(Activity.RESULT_OK, intent);
        context.getHost().getActivity().finish();
    }
}
