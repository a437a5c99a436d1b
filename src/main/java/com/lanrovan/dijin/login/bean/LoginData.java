package com.lanrovan.dijin.login.bean;

/**
 * What React Native hands over after a login ("kSaveProfile").
 */
public class LoginData {

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
