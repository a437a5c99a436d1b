/*
 * Builds a string map for every URL the web view is about to load, holding the saved wjfUserId
 * when there is one, the PLATFORM metadata value, app version, market code, device ID and the URL,
 * and passes it with the label "h5Point" to PointSDK.
 */
package com.lanrovan.android.dijin.sdk.sdk.webview;

import android.app.Activity;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.dijin.sdk.util.DeviceUtil;
import com.lanrovan.android.dijin.sdk.util.PhoneUtils;
import com.lanrovan.android.dijin.sdk.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class DJLogEventMiddleWare extends SimpleUrlLoadMiddleware {

    @Override
    public boolean interceptUrl(WacWebViewContext context, String url) {
        logEvent(context,url);
        // Returning false lets the page load go on, so this middleware only records and never
        // blocks.
        return false;
    }

    public void logEvent(WacWebViewContext context,  final String url){
        Map<String, String> event = new HashMap<>();
        Activity activity = context.c().g();

        String wjfuserid = (String) SPUtil.get(activity, "wjfUserId", "");
        // An unset or empty user ID leaves the key out of the map instead of storing an empty
        // value.
        if(!TextUtils.isEmpty(wjfuserid)){
            event.put("wjfuserid", wjfuserid);
        }
        event.put("platform", DeviceUtil.getMetaData("PLATFORM"));
        event.put("version", DeviceUtil.getVersionName(activity));
        event.put("markCode", DeviceUtil.getMarketCode(activity));
        event.put("deviceId", PhoneUtils.getIMEI(activity));
        event.put("url", url);

        PointSDK.a("h5Point", event);
    }
}
