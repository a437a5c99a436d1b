package com.lanrovan.android.loginregistersdk;

/**
 * How a user signed in: account (phone, e-mail or name) and password, or the normal login page.
 */
public enum LoginType {
    NORMAL,
    USERNAME,
    SMS
}
