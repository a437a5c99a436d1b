/*
 * Holds the common status fields of a server reply and answers simple checks on them. It is filled
 * field by field, as ErRequest does, or built from a JSONObject through the JSON constructor or
 * fromJson.
 */
package com.lanrovan.android.sdkemaillogin.remote.result;

import org.json.JSONObject;

public class ErResponseStatus implements ErJsonConvertable<ErResponseStatus> {
    public int statusCode;
    public String description;
    public int tokenCode;
    public String bizFrom;
    public String userToken;
    public String userRefreshToken;
    public String tid;

    public String rawJson;

    @Override
    public ErResponseStatus fromJson(JSONObject json) {
        // Returns a new instance and leaves this one unchanged.
        return createFromJson(json);
    }

    public ErResponseStatus() { }

    public ErResponseStatus (JSONObject json){
        // Every key is read with opt calls, so missing keys give 0 or an empty string instead of
        // throwing.
        statusCode = json.optInt("statusCode");
        description = json.optString("desc");
        tokenCode = json.optInt("tokenCode");
        bizFrom = json.optString("bizFrom");
        tokenCode = json.optInt("tokenCode");
        userToken = json.optString("userToken");
        userRefreshToken = json.optString("userRefreshToken");
        tid = json.optString("tid");
        rawJson = json.toString();
    }

    public boolean isSuccess() {
        return statusCode == 1;
    }


    public boolean isAuthFailed() {
        return -11 == statusCode;
    }

    public boolean isTokenExpired() {
        return 5005 == tokenCode;
    }
    @Override
    public String toString() {
        // Prints only the status code and description; the token fields are left out.
        return "ErResponseStatus{" +
                "status=" + statusCode +
                ", message='" + description + '\'' +
                '}';
    }

    public ErResponseStatus createFromJson(JSONObject json) {
        return new ErResponseStatus(json);
    }
}
