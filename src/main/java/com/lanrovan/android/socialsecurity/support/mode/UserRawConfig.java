/*
 * Gson target that mirrors the user-info reply field for field; fields missing from the JSON keep
 * Java defaults such as 0, false and null.
 */
package com.lanrovan.android.socialsecurity.support.mode;

public class UserRawConfig {
    /**
     * 用户唯一标识
     */
    public long uid;

    /**
     * 用户ID
     */
    public String userId;

    /**
     * 用户昵称
     */
    public String nickName;

    /**
     * 邮箱
     */
    public String email;

    /**
     * 是否激活邮箱
     */
    public boolean activateEmail;

    /**
     * 手机号
     */
    public String mobNum;

    /**
     * 是否激活手机号
     */
    public boolean activateSMS;

    /**
     * 用户登录账号
     */
    public String account;

    /**
     * 上次登录方式
     */
    public int lastLoginMethod;

    /**
     * A non-empty token is what LoginRegisterManager and UserConfig treat as logged in; neither
     * reads the expiry strings.
     */
    public String token;

    public String tokenExpire;

    public String refreshToken;

    public String refreshTokenExpire;

}
