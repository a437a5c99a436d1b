/*
 * Reports the host's login state and attaches common parameters (host, platform meta-data, profile
 * JSON) to bundles and intents.
 */
package com.lanrovan.dijin.base.util;

import android.content.Intent;
import android.os.Bundle;

import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.network.Api;

public class BaseUtil {

    /**
     * 当前用户是否登录
     */
    public static boolean isLoggedIn() {

        boolean bLoginStatus = false;

        // Having no host info extractor counts as logged out.
        if (BaseSDKManager.getInstance().getHostInfoExtractor() != null) {
            bLoginStatus = BaseSDKManager.getInstance().getHostInfoExtractor().isLogin();
        }

        return bLoginStatus;
    }

    /**
     * 公共参数
     */
    public static Bundle addCommonParams(Bundle bundle) {
        // The bundle is changed in place and returned, and existing values under these three keys
        // are overwritten.
        bundle.putString("host", Api.HOST);
        bundle.putString("platform", DeviceUtil.getMetaData("PLATFORM"));
        bundle.putString("profile", ProfileUtil.getProfileJson(BaseSDKManager.getInstance().getContext()));
        return bundle;
    }


    /**
     * 给 intent 对象加上公共参数并返回
     */
    public static Intent addCommonParamsToIntent(Intent intent) {
        // getExtras is null when the intent has no extras, so a fresh bundle is used then;
        // putExtras merges the parameters back into the intent's extras.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle = addCommonParams(bundle);
        intent.putExtras(bundle);
        return intent;
    }
}
