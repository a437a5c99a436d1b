package com.lanrovan.android.messagecentersdk;

/**
 * The message page's host learns whether the page holds messages it can clear.
 */
public interface StatusListener {
    void onStatusChanged(boolean clearable);
}
