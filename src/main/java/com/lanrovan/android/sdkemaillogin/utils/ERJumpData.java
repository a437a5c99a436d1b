package com.lanrovan.android.sdkemaillogin.utils;

/**
 * Result codes 44 and 45, with the extra keys paired with them.
 */
public class ERJumpData {
    public static int parseFailCode = 44;
    public static int parseSucCode = 45;
    public static String parseFailData = "parse_faield_data";
    public static String parseSucData = "parse_suc_data";

    // The names the screens use for the same result codes and extras.
    public static int RESULT_CODE_ERROR = parseFailCode;
    public static int RESULT_FAILED = parseFailCode;
    public static String KEY_ERROR_MSG = parseFailData;
    public static String KEY_RESULT = parseSucData;
    public static String KEY_EMAIL = parseSucData;
    // leaving for the e-bank import (the web-login page's 159)
    public static int RESULT_CODE_EBANK = 159;
    public static int RESULT_BANK_IMPORT = RESULT_CODE_EBANK;
    public static int RESULT_FORWARD = RESULT_CODE_EBANK;
}
