package com.lanrovan.android.loginregistersdk;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user as UserManager keeps it.
 */
public class WacUserInfo {

    private String account;
    private String userId;
    private String uid;
    private String nickName;
    private String mobNum;
    private String email;
    private boolean activateEmail;
    private boolean activateSMS;
    private String token;
    private String refreshToken;
    public String lastLoginMethod;

    static WacUserInfo from(String account, LrAccountResp resp, LoginType loginType) {
        WacUserInfo info = new WacUserInfo();
        info.account = account;
        info.userId = resp.userId;
        info.uid = resp.uid;
        info.nickName = resp.nickName;
        info.mobNum = resp.mobNum;
        info.email = resp.email;
        info.activateEmail = resp.activateEmail;
        info.activateSMS = resp.activateSMS;
        info.token = resp.token;
        info.refreshToken = resp.refreshToken;
        info.lastLoginMethod = loginType.name();
        return info;
    }

    static WacUserInfo fromJson(String json) {
        WacUserInfo info = new WacUserInfo();
        try {
            JSONObject o = new JSONObject(json);
            info.account = o.optString("account");
            info.userId = o.optString("userId");
            info.uid = o.optString("uid");
            info.nickName = o.optString("nickName");
            info.mobNum = o.optString("mobNum");
            info.email = o.optString("email");
            info.activateEmail = o.optBoolean("activateEmail");
            info.activateSMS = o.optBoolean("activateSMS");
            info.token = o.optString("token");
            info.refreshToken = o.optString("refreshToken");
            info.lastLoginMethod = o.optString("lastLoginMethod");
        } catch (JSONException e) {
            return null;
        }
        return info;
    }

    public String toJsonString() {
        JSONObject o = new JSONObject();
        try {
            o.put("account", account);
            o.put("userId", userId);
            o.put("uid", uid);
            o.put("nickName", nickName);
            o.put("mobNum", mobNum);
            o.put("email", email);
            o.put("activateEmail", activateEmail);
            o.put("activateSMS", activateSMS);
            o.put("token", token);
            o.put("refreshToken", refreshToken);
            o.put("lastLoginMethod", lastLoginMethod);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    /** The user id as a number; 0 when there is none. */
    public long getId() {
        try {
            return Long.parseLong(userId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getName() {
        return nickName;
    }

    public String getAccount() {
        return account;
    }

    public String getUserId() {
        return userId;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        UserManager.getInstance().save();
    }

    public String getMobNum() {
        return mobNum;
    }

    public void setMobNum(String mobNum) {
        this.mobNum = mobNum;
        UserManager.getInstance().save();
    }

    public String getEmail() {
        return email;
    }

    public boolean isActivateEmail() {
        return activateEmail;
    }

    public boolean isActivateSMS() {
        return activateSMS;
    }

    public void setActivateSMS(boolean activateSMS) {
        this.activateSMS = activateSMS;
        UserManager.getInstance().save();
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    void setTokens(String token, String refreshToken) {
        this.token = token;
        this.refreshToken = refreshToken;
    }
}
