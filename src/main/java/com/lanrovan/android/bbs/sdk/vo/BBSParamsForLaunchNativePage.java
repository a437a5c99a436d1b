package com.lanrovan.android.bbs.sdk.vo;

import com.google.gson.annotations.SerializedName;

import proguard.annotation.Keep;

/**
 * The page that the BBSURLLaunch message asks to open.
 */
@Keep
public class BBSParamsForLaunchNativePage {

    @SerializedName(value = "url")
    public String url;
}
