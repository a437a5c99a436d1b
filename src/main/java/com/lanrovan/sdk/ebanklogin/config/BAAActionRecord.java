package com.lanrovan.sdk.ebanklogin.config;

import com.jalvotra.point.PointSDK;

/**
 * Records a user action of the e-bank screens by its event code, through the app's point SDK.
 */
public class BAAActionRecord {

    public static void record(int code) {
        PointSDK.trackEventByCode(code, null);
    }

    public static void recordWithData(int code, Object data) {
        PointSDK.trackEventByCode(code, String.valueOf(data));
    }
}
