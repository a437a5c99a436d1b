/*
 * Registers named native handlers with the web view's JS bridge so page script can trigger app
 * actions. Each handler gets the call's web view context, its JSON arguments and a response
 * callback. Most handlers forward the request to React Native as an RNEvent or act on the hosting
 * page (close it, reload it, open a browser), and login and fund queries go to separate handler
 * classes. Of the handlers defined inline, only djLoadParams answers through the callback.
 * register must run before a page calls any of these names.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.jalvotra.point.PointSDK;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.customer.Customer;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.dijin.base.util.DeviceUtil;
import com.lanrovan.dijin.base.webview.WebData;
import com.lanrovan.lib.common.utils.AppUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsCallHandlerRegister {

    public static void register() {

        JsCallerHandlerManager.registerHandler("djLoadParams", new JsCallHandler() {
            @Override
            public void handle(WacWebViewContext context, JSONObject data, JsResponseCallback callback) {
                // The shared WebData JSON is the reply; when it is null or empty no response is
                // sent at all, so the page's callback never fires.
                String webData = WebData.getInstance().getJson();
                if (!TextUtils.isEmpty(webData))
                    callback.respond(webData);
            }
        });
        // Sends an empty "refreshPage" event for the React Native side to handle; the page gets no
        // reply.
        JsCallerHandlerManager.registerHandler("djRefreshPage", new JsCallHandler() {//刷新
            @Override
            public void handle(WacWebViewContext context, JSONObject data, JsResponseCallback callback) {
                WritableMap refreshParams = Arguments.createMap();
                RNEvent event = new RNEvent("refreshPage", refreshParams);
                event.send();
            }
        });

        // Same pattern as djRefreshPage, with the "popView" event.
        JsCallerHandlerManager.registerHandler("djPopView", new JsCallHandler() {//返回上页
            @Override
            public void handle(WacWebViewContext context, JSONObject data, JsResponseCallback callback) {
                WritableMap refreshParams = Arguments.createMap();
                RNEvent event = new RNEvent("popView", refreshParams);
                event.send();
            }
        });

        // Closes the host container directly instead of notifying React Native.
        JsCallerHandlerManager.registerHandler("djCloseView", new JsCallHandler() {//关闭页面
            @Override
            public void handle(WacWebViewContext context, JSONObject data, JsResponseCallback callback) {
                context.getHost().close();
            }
        });

        JsCallerHandlerManager.registerHandler("djReloadPage", new JsCallHandler() {//刷新页面
            @Override
            public void handle(WacWebViewContext context, JSONObject data, JsResponseCallback callback) {
                // A missing "info" key throws JSONException, caught by the outer catch, so nothing
                // is loaded.
                try {
                    String info = data.getString("info");
                    // Stays empty if decoding throws, in which case an empty document is loaded.
                    String html = "";
                    try {
                        html = URLDecoder.decode(info, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The info is URL-encoded HTML, for example "%3Cp%3Ehi%3C%2Fp%3E" decodes to
                    // "<p>hi</p>". It replaces the current content in place, with a null base URL
                    // and a null history URL.
                    context.getWebView().loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        JsCallerHandlerManager.registerHandler("djOpenBrowser", new JsCallHandler() {//打开浏览器
            @Override
            public void handle(WacWebViewContext context, JSONObject data, JsResponseCallback callback) {
                // If getString throws, url stays empty and a VIEW intent for Uri.parse("") is
                // still sent.
                String url = "";
                // Without a "url" key the call is ignored.
                if (data.has("url")) {
                    try {
                        url = data.getString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    // When no app can handle the URI, ActivityNotFoundException is logged and the
                    // page is left as it is.
                    try {
                        context.getHost().getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        JsCallerHandlerManager.registerHandler("djShowButler", new JsCallHandler() {//弹出管家
            @Override
            public void handle(WacWebViewContext context, JSONObject data, JsResponseCallback callback) {
                // The SDK's stored context supplies the tracking fields, while the customer center
                // opens from the host activity.
                Context host = BaseSDKManager.getInstance().getContext();
                Customer.openCustomerCenter(context.getHost().getActivity());
                // 埋点
                Map<String, String> map = new HashMap<>();
                map.put("platform", DeviceUtil.getMetaData("PLATFORM"));
                map.put("version", DeviceUtil.getVersionName(host));
                // Concatenating with "" turns the market code into a string, for example 12
                // becomes "12".
                map.put("markCode", DeviceUtil.getMarketCode(host) + "");
                map.put("deviceId", AppUtil.getDeviceId(host));
                PointSDK.trackEventWithParams("djShowButler", map);
            }
        });
        // 登录
        JsCallerHandlerManager.registerHandler("djLogin", new RNDJLoginJsBridge());
        // 查询基金
        JsCallerHandlerManager.registerHandler("djQueryFund", new RNDJQueryFundJsBridge());

        // This name starts with an upper-case "DJ", unlike the other handlers, and pages must call
        // it exactly that way.
        JsCallerHandlerManager.registerHandler("DJAutoQuery", new JsCallHandler() {//自动查询
            @Override
            public void handle(WacWebViewContext context, JSONObject data, JsResponseCallback callback) {
                // Defaults to an empty string when "data" is absent or unreadable, so the event
                // always carries autoQueryParams.
                String autoQueryParams = "";
                if (data.has("data")) {
                    try {
                        autoQueryParams = data.getString("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                WritableMap autoQuery = Arguments.createMap();
                autoQuery.putString("autoQueryParams", autoQueryParams);
                RNEvent event = new RNEvent("autoQuery", autoQuery);
                event.send();
                // The page closes right after the event is sent, so React Native takes over from
                // here.
                context.getHost().close();
            }
        });


    }
}
