/*
 * Route handlers for notification and app-detail settings that delegate to SettingUtils and report
 * on the INeutronCallBack when one is given. openNotification and appDetail reply with null after
 * opening the settings screen. notificationIsOpen replies with a JSON object that holds the state
 * as a string.
 */
package com.lanrovan.android;

import android.app.Activity;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.dijin.sdk.setting.utils.SettingUtils;

@Keep
public class SettingNeutronService {
    @Target("provident-fund-setting_open-notification_1534232718774_1")
    public void openNotification(Activity context, Params params, INeutronCallBack back) {
        // A null activity returns before any callback, so the caller gets no reply.
        if (context == null) {
            return;
        }
        String buryPoint=null;
        // params must be non-null here; buryPoint stays null when the content is empty or has no
        // "buryPoint" key.
        String paramJson = params.getContent();
        if (!TextUtils.isEmpty(paramJson)) {
            JSONObject json = JSONObject.parseObject(paramJson);
            if (json != null && json.containsKey("buryPoint")) {
                buryPoint = json.getString("buryPoint");
            }
        }
        SettingUtils.openNotificationSetting(context, buryPoint);
        if (back != null) {
            back.onDone(null);
        }
    }
    @Target("provident-fund-setting_notification-is-open_1534233044908_1")
    public void notificationIsOpen(Activity context, Params params, INeutronCallBack back) {
        boolean state = SettingUtils.isNotificationEnabled(context);
        JSONObject result = new JSONObject();
        // Sent as text, e.g. {"open":"1"} when notifications are enabled and {"open":"0"}
        // otherwise.
        result.put("open", state ? "1" : "0");
        if (back != null) {
            back.onDone(result.toJSONString());
        }
    }
    @Target("provident-fund-setting_to-detail-setting_1534246044643_1")
    public void appDetail(Activity context, Params params,INeutronCallBack back) {
        if (context == null) {
            return;
        }
        SettingUtils.openAppDetailSetting(context);
        if (back != null) {
            back.onDone(null);
        }
    }

}
