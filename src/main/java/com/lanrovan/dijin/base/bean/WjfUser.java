/*
 * Data holder for a single user id, kept through code shrinking by @Keep.
 */
package com.lanrovan.dijin.base.bean;

import android.support.annotation.Keep;

/**
 * 地金系统用户
 */
@Keep
public class WjfUser {
    /**
     * 用户id
     */
    private String wjfUserId;

    public String getWjfUserId() {
        return wjfUserId;
    }

    public void setWjfUserId(String wjfUserId) {
        this.wjfUserId = wjfUserId;
    }

    /**
     * Gives text such as WjfUser{wjfUserId='42'}; an unset id prints as 'null'.
     */
    @Override
    public String toString() {
        return "WjfUser{" +
                "wjfUserId='" + wjfUserId + '\'' +
                '}';
    }
}
