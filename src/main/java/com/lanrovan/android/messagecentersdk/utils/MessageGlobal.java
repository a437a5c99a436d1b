package com.lanrovan.android.messagecentersdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.activeandroid.ActiveAndroid;
import com.lanrovan.android.messagecentersdk.MessageCenterSDK;
import com.lanrovan.android.messagecentersdk.remote.MessageRemote;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;

import org.msgpack.MessagePack;

/**
 * What the message centre's parts share: its database, its server client, the signed-in account
 * and one store of numbered settings (1: last /msg/list time, 2: server's new message count,
 * 5: last count request, 6: last promotion request).
 */
public final class MessageGlobal {

    private static final MessageGlobal INSTANCE = new MessageGlobal();
    private static MessageRemote sRemote;

    public static final class Account {
        public long getUid() {
            return SDKManager.getInstance().getExtractor().getUserId();
        }

        public String getToken() {
            return SDKManager.getInstance().getExtractor().getAuthToken();
        }
    }

    private MessageGlobal() {
    }

    public static MessageGlobal getInstance() {
        return INSTANCE;
    }

    public static synchronized void init() {
        ActiveAndroid.initialize(MessageCenterSDK.getContext());
    }

    public static synchronized MessageRemote getRemote() {
        if (sRemote == null) {
            sRemote = new MessageRemote();
        }
        return sRemote;
    }

    public static Account getAccount() {
        return new Account();
    }

    public static MessagePack getMessagePack() {
        return MsgPackStorageUtils.getMessagePack();
    }

    public static MessageGlobal getPreferences() {
        return INSTANCE;
    }

    public static MessageGlobal getSettings() {
        return INSTANCE;
    }

    /** Opening a message list counts the server's new messages as seen. */
    public static void onLoadMessages() {
        init();
        INSTANCE.put(2, 0);
    }

    private SharedPreferences prefs() {
        return MessageCenterSDK.getContext().getSharedPreferences("message_center_settings", Context.MODE_PRIVATE);
    }

    public long getLong(int key, long defValue) {
        return prefs().getLong(String.valueOf(key), defValue);
    }

    public void putLong(int key, long value) {
        prefs().edit().putLong(String.valueOf(key), value).apply();
    }

    public long get(int key, long defValue) {
        return getLong(key, defValue);
    }

    public int get(int key, int defValue) {
        return prefs().getInt(String.valueOf(key), defValue);
    }

    public void put(int key, long value) {
        putLong(key, value);
    }

    public void put(int key, int value) {
        prefs().edit().putInt(String.valueOf(key), value).apply();
    }
}
