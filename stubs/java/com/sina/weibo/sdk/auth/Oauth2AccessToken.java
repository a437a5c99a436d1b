/*
 * Stand-in for the Weibo SDK's Oauth2AccessToken (com.sina.weibo.sdk.auth): the token a Weibo
 * sign-in gives.
 */
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    private String uid;

    private String token;

    private String refreshToken;

    private long expiresTime;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
