/*
 * Tracking-event names for the loading screen, login from the slides page, push arrival and taps,
 * and the butler button. Three of the values equal those in EventKey.
 */
package com.lanrovan.android.providentfundandroidapp.bean;

public interface  SkylineConstant  {
    String LOADING_SCREEN_PAGE="loading_screen_page";
    String CLICK_LOADING_SCREEN="click_loading_screen";
    String CLICK_LOGIN_ON_SLIDES_PAGE="click_login_on_slides_page";     //登录埋点（从幻灯片点击登录）

    String CATCH_PUSH_ARRIVED = "catch_push_arrived"; // 捕获到点推送到了埋点
    String CATCH_PUSH_OPEN = "catch_push_open";

    String CLICK_FEED_BACK ="butlerbtn"; //管家埋点
}
