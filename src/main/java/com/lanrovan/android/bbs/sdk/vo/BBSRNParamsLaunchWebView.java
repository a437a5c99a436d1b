/*
 * Holds one url field, which Gson fills from the JSON key url.
 */
package com.lanrovan.android.bbs.sdk.vo;

import com.google.gson.annotations.SerializedName;

import proguard.annotation.Keep;

@Keep
public class BBSRNParamsLaunchWebView {

    @SerializedName(value = "url")
    public String url;
}
