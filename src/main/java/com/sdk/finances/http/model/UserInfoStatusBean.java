package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * 用户状态信息 判断是否实名认证或绑卡
 */
public class UserInfoStatusBean extends BaseBean {
    /**
     * Both statuses use 0 for not done and 1 for done.
     */
    private int realNameStatus;//实名认证状态 0：未实名认证 1：已实名认证
    private int bindCardStatus;//绑卡状态 0：未绑卡 1：已绑卡

    public int getBindCardStatus() {
        return bindCardStatus;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }
}
