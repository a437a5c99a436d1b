package com.lanrovan.android.sdkpay.middleware.alipay;

/**
 * The pay SDK's settings from the host: the WeChat app id that WeChat Pay requests go out under.
 */
public class PaySDK {

    private static String sWxAppId;

    public static void init(String wxAppId) {
        sWxAppId = wxAppId;
    }

    public static String getWxAppId() {
        return sWxAppId;
    }
}
