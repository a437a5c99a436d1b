/*
 * Chooses the service base URL: a fixed https default, switched to an alternative http host when
 * the extractor's getPlatform() returns true.
 */
package com.lanrovan.android.sdkcreditocr.remote;

import com.lanrovan.lib.common.sdk.SDKManager;

public class SmlRemoteConfig {

    public static String getBaseUrl() {
        String baseUrl = "https://credit.example";
        if (SDKManager.getInstance().getExtractor().getPlatform()) {
            baseUrl = "http://web.credit-manager.k2.example";
        }
        return baseUrl;
    }
}
