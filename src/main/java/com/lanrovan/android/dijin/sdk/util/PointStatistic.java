package com.lanrovan.android.dijin.sdk.util;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.dijin.sdk.DiJinSDKManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Event-name constants for PointSDK, plus a helper that attaches common fields to every event.
 */
public class PointStatistic {

    /**
     * 打开
     */
    public static final String CLIENT_APP_OPEN = "CLIENT_APP_OPEN";

    /**
     * 提示更新
     */
    public static final String CLIENT_SHOW_UPDATE_DIALOG = "CLIENT_SHOW_UPDATE_DIALOG";

    /**
     * 稍后再说
     */
    public static final String CLIENT_TELL_LATER = "CLIENT_TELL_LATER";
    /**
     * 马上更新
     */
    public static final String CLIENT_UPDATE_KNOW = "CLIENT_UPDATE_KNOW";

    /**
     * 手势密码进入
     */
    public static final String GESTURE_PAGE_ENTER = "GESTURE_PAGE_ENTER";

    /**
     * 手势密码-忘记按钮
     */
    public static final String GESTURE_FORGOT_BTN = "GESTURE_FORGOT_BTN";

    /**
     * 手势密码-重新登录按钮
     */
    public static final String GESTURE_RELOGIN_BTN = "GESTURE_RELOGIN_BTN";

    /**
     * 手势密码-关闭按钮
     */
    public static final String GESTURE_CLOSE_BTN = "GESTURE_CLOSE_BTN";

    /**
     * 忘记手势密码-确定按钮
     */
    public static final String GESTURE_FORGET_CONFIRM_BTN = "GESTURE_FORGET_CONFIRM_BTN";

    /**
     * 忘记手势密码-取消按钮
     */
    public static final String GESTURE_FORGET_CANCEL_BTN = "GESTURE_FORGET_CANCEL_BTN";

    public static void logEvent(String event, Map<String, String> params) {
        // Copies params into a new map, so the caller's map is never modified. Null params count
        // as none.
        Map<String, String> queryMap = new HashMap<>();
        if (params != null) {
            queryMap.putAll(params);
        }
        // The common fields are put after the caller's params, so they overwrite caller keys with
        // the same names.
        queryMap.put("platform", DeviceUtil.getMetaData("PLATFORM"));
        queryMap.put("version", DeviceUtil.getVersionName(DiJinSDKManager.getInstance().getApplication()));
        queryMap.put("markCode", DeviceUtil.getMarketCode(DiJinSDKManager.getInstance().getApplication()));
        queryMap.put("deviceId", PhoneUtils.getIMEI(DiJinSDKManager.getInstance().getApplication()));
        LogUtil.d("logEvent:" + event + "\n" + queryMap.toString());
        PointSDK.a(event, queryMap);
    }
}
