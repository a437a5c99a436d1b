package com.lanrovan.android.sdkemaillogin.bridge;

/**
 * The listener a caller hands to a login or parse screen: it hears the parse result once, as
 * success data or as a cancel code (ErEmailRefreshCancelType).
 */
public interface ErEmailRefreshImp {
    void onSuccess(String suc);

    void onCancel(int code);
}
