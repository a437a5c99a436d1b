/*
 * Holds two flags that say whether the coupon and invitation entries show a red dot; both default
 * to false until set.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * 是否展示红点实体类
 */
public class RedDotBean extends BaseBean {
    private boolean couponShow;//优惠券
    private boolean invitationShow;//邀请

    public RedDotBean() {

    }

    /**
     * Sets both flags at once, while the empty constructor leaves both false for the setters to
     * fill later.
     */
    public RedDotBean(boolean couponShow, boolean invitationShow) {
        this.couponShow = couponShow;
        this.invitationShow = invitationShow;
    }

    public boolean isCouponShow() {
        return couponShow;
    }

    public void setCouponShow(boolean couponShow) {
        this.couponShow = couponShow;
    }

    public boolean isInvitationShow() {
        return invitationShow;
    }

    public void setInvitationShow(boolean invitationShow) {
        this.invitationShow = invitationShow;
    }
}
