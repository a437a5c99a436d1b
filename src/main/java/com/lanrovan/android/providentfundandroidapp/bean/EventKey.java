/*
 * Holds event-key strings for push arrival, push taps and login from the slides page; the same
 * three values also appear in SkylineConstant.
 */
package com.lanrovan.android.providentfundandroidapp.bean;

public interface EventKey {
    /**
     * 捕获到点推送到了
     */
    String CATCH_PUSH_ARRIVED = "catch_push_arrived";

    /**
     * 捕获到点推送被点击
     */
    String CATCH_PUSH_OPEN = "catch_push_open";

    /**
     * 从幻灯片页面点击登录
     */
    String CLICK_LOGIN_ON_SLIDES_PAGE = "click_login_on_slides_page";
}
