/*
 * Feedback red-flag states, kept in shared preferences as their integer codes 0, 1 and 2.
 */
package com.lanrovan.dijin.sdk.mine.bean;

public enum FeedBackType {

    FEED_BACK_INIT(0),
    FEED_BACK_APPEAR(1),
    FEED_BACK_DISAPPEAR(2);

    private int code;

    FeedBackType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
