/*
 * Takes a snapshot of the login state and the user ID into an object that Gson writes under the
 * keys isLogin and uid; take() builds and fills it.
 */
package com.lanrovan.android.bbs.sdk.vo;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.bbs.sdk.utils.BBSLoginStateUtils;
import com.lanrovan.lib.common.sdk.SDKManager;

@Keep
public class BBSRNResultUserData {

    @SerializedName(value = "isLogin")
    private boolean mIsLogin;

    @SerializedName(value = "uid")
    private String mUid;

    public static BBSRNResultUserData take() {
        BBSRNResultUserData resultUserData = new BBSRNResultUserData();
        resultUserData.mIsLogin = BBSLoginStateUtils.isLoggedIn();
        // String.valueOf turns whatever getUserID returns into text, so uid is always written as a
        // string.
        resultUserData.mUid = String.valueOf(SDKManager.getInstance().getSDKConfig().getUserID());
        return resultUserData;
    }
}
