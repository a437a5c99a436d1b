/*
 * Holds version data that Gson parses: update text, an activeNum count, the version string and a
 * url.
 */
package com.lanrovan.android.providentfundandroidapp.bean;

import com.google.gson.annotations.SerializedName;

public class VersionItem {

    @SerializedName(value = "updateContent")
    public String updateContent;
    @SerializedName(value = "activeNum")
    public int activeNum;
    @SerializedName(value = "appVersion")
    public String appVersion;
    @SerializedName(value = "url")
    public String url;

    /**
     * The strings are printed in single quotes and activeNum without them; a null string prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "VersionItem{" +
                "updateContent='" + updateContent + '\'' +
                ", activeNum=" + activeNum +
                ", appVersion='" + appVersion + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
