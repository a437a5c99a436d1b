/*
 * Marker event with no readable data; its type alone is the signal.
 */
package com.lanrovan.android.zenlatec.event;

/**
 * 刷新 与信用卡相关的界面的事件
 */

public class DAMRefreshCreditCardEvent {
    private boolean refreshed = false;

    public DAMRefreshCreditCardEvent() {
    }

}
