/*
 * Builds a new header map on every call from stored user data and SDKManager values, so a caller
 * can add entries without affecting other requests. The wjfUserId header appears only when a
 * non-empty id is stored in SPUtil; the seven X- headers are put every time.
 */
package com.lanrovan.dijin.base.network;

import android.content.Context;
import android.text.TextUtils;

import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.util.DeviceUtil;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.AppUtil;

import java.util.HashMap;

public class Header {

    public static HashMap<String, String> initHeads() {
        Context context = BaseSDKManager.getInstance().getContext();
        HashMap<String, String> headers = new HashMap<>();
        String userId = (String) SPUtil.get(context, "wjfUserId", "");


        if (!TextUtils.isEmpty(userId)) {
            headers.put("wjfUserId", userId);
        }


        headers.put("X-Uuid", DeviceUtil.getUuid(context));
        // Falls back to "" when no outer_ip value is stored.
        headers.put("X-ClientIp", (String) SPUtil.get(context, "outer_ip", ""));
        headers.put("X-Imei", AppUtil.getImei(context));
        // Appending "" turns the platform value into a String, since the map holds only strings.
        headers.put("X-Platform", SDKManager.getInstance().getPlatform() + "");
        headers.put("X-Appver", SDKManager.getInstance().getAppVersion());
        headers.put("X-Mc", SDKManager.getInstance().getMarketCode());
        headers.put("X-Deviceid", SDKManager.getInstance().getDeviceId());

        return headers;
    }
}
