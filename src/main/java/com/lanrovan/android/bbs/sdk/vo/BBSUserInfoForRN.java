/*
 * Gathers the host and the request header values into one object that Gson writes under short JSON
 * keys. Everything is read once in the constructor, so later changes to BBSConfig headers or SDK
 * settings do not reach an existing instance.
 */
package com.lanrovan.android.bbs.sdk.vo;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.bbs.sdk.config.BBSConfig;
import com.lanrovan.lib.common.sdk.SDKManager;

@Keep
public class BBSUserInfoForRN {

    @SerializedName(value = "host")
    private String mHost;

    /**
     * tokenSign
     */
    @SerializedName(value = "tokenSign")
    private String mTokenSign;

    /**
     * token
     */
    @SerializedName(value = "token")
    private String mToken;


    /**
     * Deviceid
     */
    @SerializedName(value = "deviceid")
    private String mDeviceId;

    /**
     * AppVersion
     */
    @SerializedName(value = "appver")
    private String mAppVersion;


    /**
     * Filled from the X-Mc header in the constructor.
     */
    @SerializedName(value = "mc")
    private String mc;


    /**
     * Filled from the X-Md header in the constructor.
     */
    @SerializedName(value = "md")
    private String md;


    /**
     * platform
     */
    @SerializedName(value = "platform")
    private String mPlatform;

    /**
     * is Debug Mode
     */
    @SerializedName(value = "isTest")
    private boolean mIsDebugMode;


    public BBSUserInfoForRN(BBSParamsForRNHost rnHost) {

        // A null rnHost leaves host null rather than falling back to the default BBS host that
        // getHost would give.
        mHost = rnHost == null ? null : rnHost.getHost();

        // Header values are copied once, at construction. An absent header leaves its field null.
        mTokenSign = BBSConfig.getHeaders().get("X-Access-Sign");
        mToken = BBSConfig.getHeaders().get("X-Access-Token");
        mDeviceId = BBSConfig.getHeaders().get("X-Deviceid");
        mAppVersion = BBSConfig.getHeaders().get("X-Appver");
        mc = BBSConfig.getHeaders().get("X-Mc");
        md = BBSConfig.getHeaders().get("X-Md");
        mPlatform = BBSConfig.getHeaders().get("X-Platform");
        // Serialized under the key isTest, not under a name containing debug.
        mIsDebugMode = SDKManager.getInstance().getSDKConfig().isDebugMode();
    }
}
