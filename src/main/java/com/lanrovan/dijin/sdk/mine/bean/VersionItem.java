/*
 * Upgrade-config record returned by the version check. Its fields carry Gson SerializedName keys
 * equal to their own names, and VersionUtil reads appVersion, updateContent and url to fill and
 * drive the upgrade dialog.
 */
package com.lanrovan.dijin.sdk.mine.bean;

import com.google.gson.annotations.SerializedName;

public class VersionItem{
    @SerializedName("updateContent")
    public String updateContent;
    @SerializedName("activeNum")
    public int activeNum;
    @SerializedName("appVersion")
    public String appVersion;
    @SerializedName("url")
    public String url;

    @Override
    public String toString() {
        // This text is what VersionUtil logs on a successful check.
        return "VersionItem{" +
                "updateContent='" + updateContent + '\'' +
                ", activeNum=" + activeNum +
                ", appVersion='" + appVersion + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
