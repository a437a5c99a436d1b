/*
 * Gson-mapped record of one bundle download entry: its url, its checksum, and the rn and wax
 * name/version pairs. forList parses a JSON array of these entries, and equality compares all four
 * fields with null-tolerant checks.
 */
package com.lanrovan.android.rn.bridge.vo;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

@Keep
public class WaxBundle {
  @SerializedName("url")
  public String url;
  @SerializedName("shasum")
  public String shasum;

  @SerializedName("rn")
  public NameVersion rn;
  @SerializedName("wax")
  public NameVersion wax;

  public static String getModuleName(String sdkName) {
    return sdkName.replace("@wac/", "");
  }

  /**
   * url, shasum, rn and wax may all be null here.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null || !(obj instanceof WaxBundle)) return false;
    WaxBundle that = (WaxBundle) obj;
    return TextUtils.equals(this.url, that.url) &&
            TextUtils.equals(this.shasum, that.shasum) &&
            (this.rn == null ? that.rn == null : this.rn.equals(that.rn)) &&
            (this.wax == null ? that.wax == null : this.wax.equals(that.wax));
  }

  public static List<WaxBundle> forList(String body) {
    try {
      Type type = new TypeToken<List<WaxBundle>>() {
      }.getType();
      List<WaxBundle> list = new Gson().fromJson(body, type);
      // A null parse result and any parsing exception both give an empty immutable list, so
      // callers never receive null.
      return list != null ? list : Collections.<WaxBundle>emptyList();
    } catch (Exception e) {
      return Collections.emptyList();
    }
  }
}
