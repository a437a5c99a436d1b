package com.lanrovan.android.sdkemaillogin.utils;

/**
 * Result codes 44 and 45, with the extra keys paired with them.
 */
public class ERJumpData {
    public static int parseFailCode = 44;
    public static int parseSucCode = 45;
    public static String parseFailData = "parse_faield_data";
    public static String parseSucData = "parse_suc_data";
}
