/*
 * Groups two callbacks: one for unread-message count changes with a render flag, and one for
 * message updates.
 */
package com.lanrovan.android.bbs.sdk.config;

import com.lanrovan.android.bbs.sdk.remote.vo.BBSMessageUnreadCount;

/**
 * 处理消息相关监听
 */

public interface BBSMessageSubscript {
    interface UnreadMessageListener {
        void onUnreadCountChanged(BBSMessageUnreadCount unreadCount, boolean render);
    }

    interface MessageUpdateListener {
        void onMessageUpdated(boolean isLoadedLoad);
    }
}
