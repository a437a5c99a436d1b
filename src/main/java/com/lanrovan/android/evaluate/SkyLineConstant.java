package com.lanrovan.android.evaluate;

/**
 * Event names passed to Skyline.trackEvent from the rating dialog and the notification prompt.
 */
public interface SkyLineConstant {

    String CLICK_CLOSE_ON_RATE_WINDOW="click_close_on_rate_window";

    String CLICK_OPEN_NOTICE_ON_RATE_WINDOW="click_open_notice_on_rate_window";

    String CLICK_SUBMIT_ON_RATE_WINDOW="click_submit_on_rate_window";

    String CLICK_GIVING_GOOD_COMMENT_ON_RATE_WINDOW="click_giving_good_comment_on_rate_window";

}
