/*
 * Event naming the account to refresh; accountId stays 0 when the no-argument constructor is used.
 */
package com.lanrovan.android.zenlatec.event;

/**
 * 刷新 与信用卡相关的界面的事件
 */

public class DAMRefreshEvent {
    private long accountId = 0;
    private int position;

    public DAMRefreshEvent() {
    }

    public DAMRefreshEvent(long accountId, int position) {
        this.accountId = accountId;
        this.position = position;
    }

    public long getAccountId() {
        return accountId;
    }
}
