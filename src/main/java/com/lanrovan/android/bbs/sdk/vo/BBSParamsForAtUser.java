package com.lanrovan.android.bbs.sdk.vo;

import com.google.gson.annotations.SerializedName;

import proguard.annotation.Keep;

/**
 * The user that the React Native user picker hands back for an @ mention.
 */
@Keep
public class BBSParamsForAtUser {

    @SerializedName(value = "authName")
    public String authName;

    @SerializedName(value = "authUrl")
    public String authUrl;
}
