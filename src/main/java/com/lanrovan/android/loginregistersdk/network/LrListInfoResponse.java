/*
 * Holds the account fields returned for a user-info request, copied out of the response JSON after
 * the base class has parsed it. parseUser first lets the superclass read the common part of the
 * response. Only when isSuccess() then reports success does it read the nested "user" object into
 * the public fields. toString prints businessCode and every field, tokens included, as a
 * multi-line block.
 */
package com.lanrovan.android.loginregistersdk.network;

import com.lanrovan.android.loginregistersdk.model.LrResponse;

import org.json.JSONObject;

public class LrListInfoResponse extends LrResponse {

    public boolean activateEmail;

    public boolean activatePass;

    public boolean activateSMS;

    public boolean frozen;

    public String lastLoginTime;

    public String mobNum;

    public boolean pfmFlag;

    public String token;

    public String refreshToken;

    public String nickName;

    @Override
    public void parseUser(JSONObject jsonObject) {
        super.parseUser(jsonObject);
        // On failure no field is assigned, so the booleans stay false and the strings stay null.
        if (isSuccess()) {

            JSONObject user = jsonObject.optJSONObject("user");

            // The opt getters of org.json return false or "" for an absent key instead of
            // throwing, so a missing field becomes false or an empty string rather than null.
            this.activateEmail = user.optBoolean("activateEmail");
            this.activatePass = user.optBoolean("activatePass");
            this.activateSMS = user.optBoolean("activateSMS");
            this.frozen = user.optBoolean("frozen");
            this.lastLoginTime = user.optString("lastLoginTime");
            this.mobNum = user.optString("mobNum");
            this.pfmFlag = user.optBoolean("pfmFlag");
            this.token = user.optString("token");
            this.refreshToken = user.optString("refreshToken");
            this.nickName = user.optString("nickName");
        }

    }

    @Override
    public String toString() {
        // businessCode is inherited from LrResponse, so this text also shows the base result next
        // to the parsed user fields.
        return "<------------- LrListInfoResponse ------------->\n" +
                "businessCode = " + businessCode + "\n" +
                "activateEmail = " + activateEmail + "\n" +
                "activatePass = " + activatePass + "\n" +
                "activateSMS = " + activateSMS + "\n" +
                "frozen = " + frozen + "\n" +
                "lastLoginTime = " + lastLoginTime + "\n" +
                "mobNum = " + mobNum + "\n" +
                "pfmFlag = " + pfmFlag + "\n" +
                "token = " + token + "\n" +
                "refreshToken = " + refreshToken + "\n" +
                "nickName = " + nickName + "\n" +
                "<------------- LrListInfoResponse ------------->";
    }
}
