/*
 * Forwards a page's request to open a mini program to the router. The whole action JSON, such as
 * the appId and path shown below, becomes the bundle content. The host activity is attached so the
 * target can launch from it. No callback is set on the bundle, so the page receives no reply.
 */
package com.android.wacai.webview.jsbridge.handler;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;

import org.json.JSONObject;

/**
 * 支持Miniprogram能力
 */
public class OpenMiniJsCallHandler implements JsCallHandler{

    @Override
    public void handle(WacWebViewContext context, JSONObject actionData, JsResponseCallback jsResponseCallback) {
        openMiniProgram(context, actionData, jsResponseCallback);
    }

    //{"appId":"<app-id>","path":"/pages/index/index"}
    private void openMiniProgram(WacWebViewContext context, JSONObject actionData, JsResponseCallback jsCallback) {
        IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-share/jump-wechat-miniprogram");
        bundle.setContent(actionData.toString());
        bundle.setActivity(context.getHost().getActivity());
        NeutronManage.getInstance().openBundle(bundle);
    }
}
