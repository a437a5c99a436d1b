/*
 * Marker event with no data; its type alone carries the meaning.
 */
package com.lanrovan.android.zenlatec.event;

/**
 * 导卡流程结束事件
 */

public class CompleteCardEvent {
    public CompleteCardEvent() {
    }
}
