/*
 * Picks the base URL: the debug host when the SDK extractor reports debug mode, otherwise the
 * release host. It is read again on every call.
 */
package com.lanrovan.android.sdkmanuallogin.remote;

import com.lanrovan.lib.common.sdk.SDKManager;

public class SmlRemoteConfig {
    public static String getHost() {
        String createDebughost = "http://web.credit-manager.k2.example";
        String createHost = "https://credit.example";
        return SDKManager.getInstance().getExtractor().isDebugMode() ? createDebughost : createHost;
    }
}
