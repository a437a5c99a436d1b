/*
 * Registers the request handler under subUrl only when it is non-empty, then always registers the
 * cancel-login handler.
 */
package com.alvovik.network;

import android.text.TextUtils;

public class NetworkAdapter {

    public static void initPigeon(String subUrl) {
        if (!TextUtils.isEmpty(subUrl)) {
            NetworkRequestPigeon.registerPigeon(subUrl);
        }
        NetworkLoginManager.getInstance().cancelLogin();
    }
}
