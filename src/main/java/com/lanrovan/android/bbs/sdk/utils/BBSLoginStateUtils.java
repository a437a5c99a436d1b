/*
 * Keeps a static list of login listeners that notifyLoginChanged calls in list order, and reads
 * login state and user id from the host app via SDKManager. addListenerFirst puts a listener at
 * the front, so it hears changes before earlier ones.
 */
package com.lanrovan.android.bbs.sdk.utils;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;

public class BBSLoginStateUtils {

    public interface LoginStatusChangeListener {
        void onLogin();
        void onLogout();
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice and removeListener drops
     * only one copy.
     */
    private static final List<LoginStatusChangeListener> listeners = new ArrayList<>();

    public static void addListenerFirst(LoginStatusChangeListener listener) {
        if (listener != null) {
            listeners.add(0, listener);
        }
    }

    public static void addListener(LoginStatusChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void removeListener(LoginStatusChangeListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public static void notifyLoginChanged(boolean isLogin) {
        // Callbacks must not add or remove listeners, since the for-each iterator would then throw
        // ConcurrentModificationException.
        for (LoginStatusChangeListener listener : listeners) {
            if (isLogin) {
                listener.onLogin();
            } else {
                listener.onLogout();
            }
        }
    }

    public static boolean isLoggedIn(){
        return SDKManager.getInstance().getHostInfo().isLoggedIn();
    }

    public static long getUserId(){
        return SDKManager.getInstance().getHostInfo().getUserId();
    }

}
