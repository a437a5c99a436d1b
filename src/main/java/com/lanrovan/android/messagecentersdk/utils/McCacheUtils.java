package com.lanrovan.android.messagecentersdk.utils;

import com.lanrovan.lib.extension.util.MsgPackStorageUtils;

import rx.Observable;

/**
 * The message lists last fetched, kept on the device so a page shows them before the network
 * answers.
 */
public final class McCacheUtils {

    private McCacheUtils() {
    }

    public static boolean saveCache(Object data, String key) {
        return MsgPackStorageUtils.saveObject(data, key);
    }

    /** Emits the cached object, or null when nothing is cached under the key. */
    public static <T> Observable<T> readCache(final Class<T> type, final String key) {
        return Observable.fromCallable(() -> MsgPackStorageUtils.loadObject(type, key));
    }
}
