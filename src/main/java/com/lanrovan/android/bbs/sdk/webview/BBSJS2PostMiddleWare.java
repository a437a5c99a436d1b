package com.lanrovan.android.bbs.sdk.webview;

import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;

import org.json.JSONObject;

/**
 * Lets a community page open the post editor ("bbsPost"): with a tid it replies to that thread,
 * without one it starts a new post.
 */
public class BBSJS2PostMiddleWare extends BridgeMiddleWare {

    @Override
    public JsCallHandler getJsCallHandler() {
        return new JsCallHandler() {
            @Override
            public void handle(WacWebViewContext context, JSONObject params, JsResponseCallback callback) {
                String tid = params == null ? null : params.optString("tid", null);
                if (TextUtils.isEmpty(tid)) {
                    BBSLaunchUtils.openPostNew(context.getHost().getActivity());
                } else {
                    BBSLaunchUtils.openPostWithTid(context.getHost().getActivity(), tid);
                }
                callback.respond("{\"code\":0}");
            }
        };
    }

    @Override
    public String getBridgeName() {
        return "bbsPost";
    }
}
