/*
 * Converts a parsed UserRawConfig into a smaller view with renamed fields and a derived isLogin
 * flag, and prints it with both tokens masked.
 */
package com.lanrovan.android.socialsecurity.support.mode;

import android.text.TextUtils;

public class UserConfig {
    /**
     * The fields are package-private and keep Java defaults on an object built with new, as the
     * error paths in LoginRegisterManager do.
     */
    long uid;
    String userName;
    String mail;
    String mobile;
    boolean isEmailBound;
    boolean isMobileBound;
    int loginType;
    String token;
    String refreshToken;
    boolean isLogin;

    /**
     * Never returns null: a null input yields a fresh object with uid 0, null strings and isLogin
     * false.
     */
    public static UserConfig getUserConfigJson(UserRawConfig userRawConfig) {

        UserConfig userConfig = new UserConfig();
        if (userRawConfig != null) {
            userConfig.uid = userRawConfig.uid;
            // Renames on copy: account becomes userName, mobNum becomes mobile and lastLoginMethod
            // becomes loginType. userId, nickName and both expiry strings are not kept.
            userConfig.userName = userRawConfig.account;
            userConfig.mail = userRawConfig.email;
            userConfig.mobile = userRawConfig.mobNum;
            userConfig.isEmailBound = userRawConfig.activateEmail;
            userConfig.isMobileBound = userRawConfig.activateSMS;
            userConfig.loginType = userRawConfig.lastLoginMethod;
            userConfig.refreshToken = userRawConfig.refreshToken;
            userConfig.token = userRawConfig.token;
        }
        // Example: token "" gives false and token "a1" gives true; TextUtils.isEmpty treats null
        // as empty as well.
        userConfig.isLogin = userRawConfig != null && !TextUtils.isEmpty(userRawConfig.token);

        return userConfig;

    }

    @Override
    public String toString() {
        // tokens are masked because this text ends up in logs
        return "UserConfig{" +
                "uid=" + uid +
                ", userName='" + userName + '\'' +
                ", mail='" + mail + '\'' +
                ", mobile='" + mobile + '\'' +
                ", token='" + (token == null ? null : "***") + '\'' +
                ", refreshToken='" + (refreshToken == null ? null : "***") + '\'' +
                ", isLogin=" + isLogin +
                ", isEmailBound=" + isEmailBound +
                ", isMobileBound=" + isMobileBound +
                ", loginType=" + loginType +
                '}';
    }
}
