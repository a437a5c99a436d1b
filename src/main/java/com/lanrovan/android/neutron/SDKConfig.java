/*
 * Holds a fixed table of SDK names and versions, filled in the constructor so each new SDKConfig
 * starts with the same entries.
 */
package com.lanrovan.android.neutron;

import java.util.HashMap;

/**
 * sdk 名字，版本列表
 */
public class SDKConfig {

    /**
     * Raw HashMap, so callers must cast both the key and the value; each value is a two-element
     * String array.
     */
    public HashMap sdkList = new HashMap();

    public SDKConfig() {
        // Index 0 of each array repeats the key and index 1 holds the version string, so lookups
        // by name return both.
        sdkList.put("sdk-bbs2", new String[]{"sdk-bbs2", "7.0.25"});
        sdkList.put("sdk-email-login", new String[]{"sdk-email-login", "4.1.25"});
        sdkList.put("sdk-message", new String[]{"sdk-message", "4.1.1"});
        sdkList.put("sdk-sdk-billimport", new String[]{"sdk-sdk-billimport", "3.1.11"});
        sdkList.put("sdk-share", new String[]{"sdk-share", "3.1.4"});
        sdkList.put("sdk-user", new String[]{"sdk-user", "2.0.20"});
        sdkList.put("sdk-social-security-gesture-password", new String[]{"sdk-social-security-gesture-password", "2.0.4"});
        sdkList.put("sdk-check-new-version", new String[]{"sdk-check-new-version", "2.0.4"});
        sdkList.put("sdk-social-security-support", new String[]{"sdk-social-security-support", "1.1.2"});
        sdkList.put("sdk-sdk-manual-login", new String[]{"sdk-sdk-manual-login", "1.0.28"});
        sdkList.put("sdk-sdk-loan-login", new String[]{"sdk-sdk-loan-login", "1.0.15"});
        sdkList.put("sdk-provident-fund-config", new String[]{"sdk-provident-fund-config", "1.0.10"});
        sdkList.put("sdk-sdk-credit-ocr", new String[]{"sdk-sdk-credit-ocr", "1.0.10"});

        sdkList.put("sdk-ccm-request-sdk", new String[]{"sdk-ccm-request-sdk", "1.0.3-SNAPSHOT"});
    }

}
