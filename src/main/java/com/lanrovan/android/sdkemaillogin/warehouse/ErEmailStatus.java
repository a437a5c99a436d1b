/*
 * Declares the named stages of a mailbox import.
 */
package com.lanrovan.android.sdkemaillogin.warehouse;

public class ErEmailStatus {
    public enum Status {
        WAITING, LOGIN_CONFIRMING, LOGIN_ERROR, LOGINING, PARSING, PARSE_ERROR, FINISH
    }
}
