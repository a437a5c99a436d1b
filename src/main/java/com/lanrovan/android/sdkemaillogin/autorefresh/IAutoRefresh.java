package com.lanrovan.android.sdkemaillogin.autorefresh;

/**
 * Hears how a background (automatic) mailbox refresh went.
 */
public interface IAutoRefresh {
    void onlyNext(String tip);

    void onFailed(String tip);

    void onSuccess(String tip);
}
