package com.lanrovan.sdk.ebanklogin.config;

/**
 * Request codes of the screens this module starts for a result.
 */
public class BAARequestCode {
    public static final int BANK_PARSE = 0x0BA1;
}
