/*
 * Holds a single blacklist URL parsed from JSON with Gson, so the request library can convert
 * responses through CCMObjectConvertable.
 */
package com.lanrovan.android.creditblacklist.entity;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

public class BlackUrlEntity implements CCMObjectConvertable {

  public String url; //可用的黑名单url

  /**
   * Ignores this instance's state and returns a newly parsed object.
   */
  @Override public CCMObjectConvertable fromJson(String json) {
    return parseJson(json);
  }

  public BlackUrlEntity parseJson(String json) {
   return new Gson().fromJson(json, BlackUrlEntity.class);
  }

}
