package com.lanrovan.android.messagecentersdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.android.messagecentersdk.loader.DataLoader;
import com.lanrovan.android.messagecentersdk.model.DaoLocalMessage;
import com.lanrovan.android.messagecentersdk.model.LocalMessage;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;

import rx.Subscriber;

/**
 * The message centre's state: the newest message time seen per type, the unread check and the
 * messages the app adds itself.
 */
public class McManager {

    private static final McManager INSTANCE = new McManager();

    public static McManager getInstance() {
        return INSTANCE;
    }

    public static String getMsgListCacheKey(String msgType) {
        return "mc_msg_list_" + msgType;
    }

    private SharedPreferences prefs() {
        return MessageCenterSDK.getContext().getSharedPreferences("message_center", Context.MODE_PRIVATE);
    }

    public long getLastRequestTime(String msgType) {
        return prefs().getLong("last_request_time_" + msgType, 0L);
    }

    public void setLastRequestTime(long time, String msgType) {
        prefs().edit().putLong("last_request_time_" + msgType, time).apply();
    }

    /** Emits true when the server has messages newer than the newest one seen. */
    public void checkUnread(Subscriber subscriber) {
        long lastReqTime = Math.max(getLastRequestTime("news"), getLastRequestTime("system"));
        DataLoader.loadUnreadMsgResult(lastReqTime, null)
                .map(result -> result != null && result.hasNew)
                .subscribe(subscriber);
    }

    /** Keeps a message of the app's own in the list of its type; returns its id. */
    public long addMessage(LocalMessage message) {
        MessageGlobal.init();
        DaoLocalMessage dao = new DaoLocalMessage();
        dao.title = message.getTitle();
        dao.summary = message.getSummary();
        dao.url = message.getUrl();
        dao.iconUrl = message.getIconUrl();
        dao.imageUrl = message.getImageUrl();
        dao.type = message.getType();
        dao.createTime = System.currentTimeMillis();
        return dao.save();
    }
}
