package com.lanrovan.android.creditblacklist.remote;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The server of the black-list pages: the host app's base URL.
 */
public class CBLRemoteConfig {

    public static String getHost() {
        return SDKManager.getInstance().getExtractor().getBaseUrl();
    }
}
