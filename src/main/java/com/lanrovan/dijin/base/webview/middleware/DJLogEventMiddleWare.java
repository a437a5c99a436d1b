/*
 * Reports every intercepted URL as an "h5Point" tracking event without affecting loading.
 * interceptUrl calls logEvent and always returns false.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.app.Activity;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.jalvotra.point.PointSDK;
import com.lanrovan.dijin.base.util.DeviceUtil;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.common.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class DJLogEventMiddleWare extends SimpleUrlLoadMiddleware{

    public void logEvent(WacWebViewContext ctx, String url) {
        // Collects user id, platform, version, market code, device id and the URL. The wjfuserid
        // key is added only when a non-empty id is stored; otherwise the key is omitted.
        Map<String, String> params = new HashMap<String, String>();
        Activity context = ctx.getHost().getActivity();
        String wjfUserId = (String) SPUtil.get(context, "wjfUserId", "");
        if (!TextUtils.isEmpty(wjfUserId)) {
            params.put("wjfuserid", wjfUserId);
        }
        params.put("platform", DeviceUtil.getMetaData("PLATFORM"));
        params.put("version", DeviceUtil.getVersionName(context));
        params.put("markCode", DeviceUtil.getMarketCode(context));
        params.put("deviceId", AppUtil.getDeviceId(context));
        params.put("url", url);
        PointSDK.trackEventWithParams("h5Point", params);
    }

    @Override
    public boolean interceptUrl(WacWebViewContext wacWebViewContext, String url) {
        logEvent(wacWebViewContext,url);
        return false;
    }
}
