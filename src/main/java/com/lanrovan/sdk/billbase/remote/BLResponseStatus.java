/*
 * A status record read from a JSON object with optInt and optString, so absent keys become 0 or an
 * empty string instead of throwing. The whole input is kept in rawJson, and toString shows only
 * the status code and description.
 */
package com.lanrovan.sdk.billbase.remote;

import org.json.JSONObject;

public class BLResponseStatus implements BLJsonConvertable<BLResponseStatus> {

  public int    statusCode;
  public String desc;
  public int    tokenCode;
  public String bizFrom;
  public String userToken;
  public String userRefreshToken;
  public String tid;

  /**
   * Serialized copy of the full input, including keys that are not mapped to fields.
   */
  public String rawJson;

  public BLResponseStatus() {

  }

  public BLResponseStatus(JSONObject response) {
    statusCode = response.optInt("statusCode");
    desc = response.optString("desc");
    tokenCode = response.optInt("tokenCode");
    bizFrom = response.optString("bizFrom");
    tokenCode = response.optInt("tokenCode");
    userToken = response.optString("userToken");
    userRefreshToken = response.optString("userRefreshToken");
    tid = response.optString("tid");
    rawJson = response.toString();
  }

  @Override
  public String toString() {
    return "BLResponseStatus{" + "status=" + statusCode + ", message='" + desc + '\'' + '}';
  }
}
