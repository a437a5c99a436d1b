/*
 * Chooses the test or the production base URL from BillImportSDKManager.debugMode on every getHost
 * call; neither URL has a trailing slash.
 */
package com.lanrovan.android.billimport.remote;

import com.lanrovan.android.billimport.BillImportSDKManager;

public class RemoteConfig {


    public static String getHost() {
        return BillImportSDKManager.debugMode? "http://test-host.example":"https://api-host.example";
    }

}
