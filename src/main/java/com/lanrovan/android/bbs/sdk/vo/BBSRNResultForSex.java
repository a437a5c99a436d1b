package com.lanrovan.android.bbs.sdk.vo;

import com.google.gson.annotations.SerializedName;

import proguard.annotation.Keep;

/**
 * The chosen sex: 1 and 2 for the two menu items, 0 for none.
 */
@Keep
public class BBSRNResultForSex {

    @SerializedName(value = "sex")
    public int sex;
}
