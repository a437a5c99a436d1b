package com.lanrovan.android.zenlatec.event;

/**
 * 刷新 与信用卡账户相关界面的事件
 */

public class DataAcceptEvent {
}
