package com.lanrovan.android.bbs.sdk.vo;

import com.google.gson.annotations.SerializedName;

import proguard.annotation.Keep;

/**
 * The tag that the React Native tag picker hands back.
 */
@Keep
public class BBSParamsForSelectTag {

    @SerializedName(value = "id")
    public long id;

    @SerializedName(value = "name")
    public String name;
}
