package com.lanrovan.android.bbs.sdk.vo;

import com.google.gson.annotations.SerializedName;

import proguard.annotation.Keep;

/**
 * The uploaded avatar's path.
 */
@Keep
public class BBSRNResultForAvatar {

    @SerializedName(value = "portrait")
    public String portrait;
}
