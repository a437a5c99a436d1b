/*
 * Turns a page's share request into a router call. Share fields parsed by WvShareUtils, a channel
 * list and optional mini-program data are packed into one JSON object sent as the bundle content.
 * The bundle callback then converts the share outcome back into a JSON reply for the page.
 * createCallback is protected, so a subclass can change how results are reported.
 */
package com.android.wacai.webview.jsbridge.handler;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.utils.WvShareUtils;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.soltabex.share.ShareData;
import com.soltabex.share.model.NeutronShareResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * js 调用分享方法
 */
public class ShareJsCallHandler implements JsCallHandler {

    @Override
    public void handle(WacWebViewContext context, JSONObject actionData, JsResponseCallback jsResponseCallback) {
        doShare(context, actionData, jsResponseCallback);
    }

    public void doShare(WacWebViewContext context, JSONObject actionData, final JsResponseCallback jsCallback) {
        shareViaNeutron(context, actionData, jsCallback);
    }

    private void shareViaNeutron(WacWebViewContext context, JSONObject actionData, final JsResponseCallback jsCallback) {
        IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-share/unify-share");
        ShareData data = WvShareUtils.parseShareData(actionData, context);
        JSONObject params = new JSONObject();
        try {
            params.put("title", data.getTitle());
            params.put("url", data.getUrl());
            params.put("image", data.getImagePath());
            params.put("description", data.getDescription());

            // A single "channel" takes precedence over "channelList". A value of -1, whether given
            // or defaulted, counts as absent.
            int firstChannel = actionData.optInt("channel", -1);
            if(firstChannel != -1) {
                JSONArray channels = new JSONArray();
                channels.put(firstChannel);
                params.put("channels", channels);
            }else{
                JSONArray channels = new JSONArray();
                JSONArray channelList = actionData.optJSONArray("channelList");
                // Entries that are negative or not numbers are dropped, since optInt falls back to
                // -1, so [1, -2, "x", 3] yields [1, 3]. With no usable list the content carries
                // "channels": [].
                if(channelList != null && channelList.length() > 0) {
                    for(int i=0; i< channelList.length(); i++){
                        int channelValue = channelList.optInt(i, -1);
                        if(channelValue >= 0){
                            channels.put(channelValue);
                        }
                    }
                }
                params.put("channels", channels);
            }
            //小程序
            params.put("miniProgram", actionData.optJSONObject("miniProgram"));

        } catch (JSONException e) {
            // On a JSON error, the fields added so far are still sent.
            e.printStackTrace();
        }

        // miniProgram appears in the content only when the page supplied one, because org.json
        // removes a key whose value is null instead of storing it.
        bundle.setContent(params.toString());
        bundle.setActivity(context.getHost().getActivity());
        // The callback is attached before openBundle so the share result can reach this page's
        // jsCallback.
        bundle.setCallBack(createCallback(jsCallback));
        NeutronManage.getInstance().openBundle(bundle);
    }

    protected INeutronCallBack createCallback(final JsResponseCallback jsCallback) {
        //{"status":"success","channel":2}
        return new INeutronCallBack() {
            @Override
            public void onDone(Object result) {
                handleResult((NeutronShareResult) result);
            }

            public void handleResult(NeutronShareResult result) {
                JSONObject response = new JSONObject();
                try {
                    // Only a case-insensitive "success" counts. For example,
                    // {"status":"success","channel":2} replies {"status":true,"channel":2}, while
                    // any other status replies channel -1 with reason "cancel".
                    boolean status = "success".equalsIgnoreCase(result.getStatus());
                    int channel = status ? result.getChannel()
                            : -1;
                    response.put("status", status);
                    response.put("channel", channel);
                    if(!status){
                        response.put("reason", "cancel");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsCallback.respond(response.toString());
            }

            @Override
            public void onError(Error error) {
                // A router error replies status false, channel -1 and reason "error", keeping the
                // same keys as the cancel case.
                JSONObject response = new JSONObject();
                try {
                    response.put("channel", -1);
                    response.put("status", false);
                    response.put("reason", "error");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsCallback.respond(response.toString());
            }
        };
    }
}
