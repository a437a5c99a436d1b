/*
 * A Gson-mapped event payload with an event code, a point type, and a string-to-string attribute
 * map, each read from the JSON key of the same name.
 */
package com.lanrovan.android.bbs.sdk.vo;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import proguard.annotation.Keep;

@Keep
public class BBSRNParamsPointEvent {

    @SerializedName(value = "eventCode")
    public String eventCode;

    @SerializedName(value = "pointType")
    public String pointType;

    @SerializedName(value = "attributes")
    public Map<String, String> attributes;


}
