/*
 * Holds bundle metadata read by Gson: a download url, its shasum, and two NameVersion entries
 * under the keys rn and wax. Two instances are equal when url and shasum match as strings (null
 * matches null) and each NameVersion is null on both sides or equal.
 */
package com.lanrovan.android.rn.bridge.vo;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

@Keep
public class BundleMetaV2 {

    @SerializedName(value = "url")
    public String url;

    @SerializedName(value = "shasum")
    public String shasum;

    @SerializedName(value = "rn")
    public NameVersion rn;

    @SerializedName(value = "wax")
    public NameVersion wax;

    //@wac/edai -> edai
    public static String getModuleName(String sdkName) {
        // Every occurrence of the prefix is removed, not only a leading one, and a null sdkName
        // throws NullPointerException.
        return sdkName.replace("@wac/", "");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof BundleMetaV2)) {
            return false;
        }
        BundleMetaV2 other = (BundleMetaV2) obj;
        if (TextUtils.equals(url, other.url) && TextUtils.equals(shasum, other.shasum) &&
                (rn == null ? other.rn == null : rn.equals(other.rn)) &&
                (wax == null ? other.wax == null : wax.equals(other.wax))) {
            return true;
        }
        return false;
    }
}
