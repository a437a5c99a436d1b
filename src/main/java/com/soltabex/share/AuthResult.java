/*
 * Plain holder for authorization results. Every accessor first calls
 * SDKManager.getInstance().initSdk("shareSDK") and then reads or writes a single field, except
 * setAuthType, which writes two.
 */
package com.soltabex.share;

import com.lanrovan.android.SDKManager.compiler.annotation.Public;
import com.lanrovan.android.SDKManager.sdk.SDKManager;

/**
 *认证成功返回的数据
 */
@Public
public class AuthResult {
    /**
     * Channel code derived from authType through ShareJsonData.type2Int. It has no setter of its
     * own, so it changes only through setAuthType.
     */
    private int channel;
    private AuthType authType;
    private String token;
    private String refreshToken;
    private String sourceAccount;
    private String nickName;
    private long expiresTime;

    /**
     * Stays 0 until setAuthType is called, since int fields default to 0 and type2Int also returns
     * 0 for null.
     */
    public int getChannel() {
        SDKManager.getInstance().initSdk("shareSDK");
        return channel;
    }
   
    public AuthType getAuthType() {
        SDKManager.getInstance().initSdk("shareSDK");
        return authType;
    }
   
    /**
     * Keeps channel in step with the type: TYPE_SINA_WEIBO gives channel 3, and a null type gives
     * 0.
     */
    public void setAuthType(final AuthType authType) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.authType = authType;
        this.channel = ShareJsonData.type2Int(authType);
    }

    public String getToken() {
        SDKManager.getInstance().initSdk("shareSDK");
        return token;
    }

    public String getRefreshToken() {
        SDKManager.getInstance().initSdk("shareSDK");
        return refreshToken;
    }

    public String getSourceAccount() {
        SDKManager.getInstance().initSdk("shareSDK");
        return sourceAccount;
    }

    public String getNickName() {
        SDKManager.getInstance().initSdk("shareSDK");
        return nickName;
    }

    public long getExpiresTime() {
        SDKManager.getInstance().initSdk("shareSDK");
        return expiresTime;
    }

    public void setToken(final String token) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.token = token;
    }

    public void setRefreshToken(final String refreshToken) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.refreshToken = refreshToken;
    }

    public void setSourceAccount(final String sourceAccount) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.sourceAccount = sourceAccount;
    }

    public void setNickName(final String nickname) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.nickName = nickname;
    }

    /**
     * Stores the value exactly as passed, with no unit conversion and no offset from the current
     * time.
     */
    public void setExpiresTime(final long expires_in) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.expiresTime = expires_in;
    }

}
