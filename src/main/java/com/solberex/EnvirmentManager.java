/*
 * Holds global debug flags and a table mapping environment keys to base URLs. getEenvirmentMode
 * reads the chosen key from stored preferences under SP_KEY_API, falls back to the online key, and
 * returns that key's URL from API_MAP.
 */
package com.solberex;

import com.lanrovan.android.dijin.sdk.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class EnvirmentManager {


    public static final String SP_KEY_API = "SP_KEY_API";
    public static final String DEFAULT_API = "ROOT_ONLINE_URL";
    /**
     * Mutable static flags read during startup and, for the debug one, on every
     * MicroHostInfoExtractor.isDebugMode call.
     */
    public static boolean isDebugMode = false;
    public static boolean isRNDebugMode = false;
    public static boolean isLogebugMode = false;


    public static String getEenvirmentMode() {
      // The fallback literal equals DEFAULT_API, so with nothing stored the online URL is
      // returned.
      Object  flag = SPUtil.get(MainApplication.getInstance(), SP_KEY_API, "ROOT_ONLINE_URL");
        // A stored key that has no entry in API_MAP yields null.
        return API_MAP.get(flag);
    }

    public static Map<String, String> API_MAP = new HashMap<String, String>() {
        {
            put("ROOT_DEV_URL", "http://dev.loanapp.example");
            put("ROOT_TEST_URL", "https://test.loanapp.example");
            put("ROOT_TEST_ATM_URL1", "http://loanapp.atm1.k2.test.corp.example");
            put("ROOT_TEST_ATM_URL2", "http://loanapp.atm2.k2.test.corp.example");
            put("ROOT_TEST_ATM_URL3", "http://loanapp.atm3.k2.test.corp.example");
            put("ROOT_TEST_ATM_URL4", "http://loanapp.atm4.k2.test.corp.example");
            put("ROOT_TEST_CALLBACK_URL_1", "http://testcallback.loanapp.example");
            put("ROOT_TEST_CALLBACK_URL_2", "http://testcallback2.loanapp.example");
            put("ROOT_PRE_ONLINE_URL", "http://loanapp.staging.corp.example");
            put("ROOT_ONLINE_URL", "https://www.loanapp.example");
        }

    };
}
