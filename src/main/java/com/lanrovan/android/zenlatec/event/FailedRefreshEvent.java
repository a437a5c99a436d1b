/*
 * Marker event with no fields; receivers act on its type alone.
 */
package com.lanrovan.android.zenlatec.event;

/**
 * 刷新账户(卡账户、借债账户、账户页)失败的事件
 */

public class FailedRefreshEvent {

    public FailedRefreshEvent() {
    }
}
