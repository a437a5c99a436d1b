package com.lanrovan.android.sdkloanlogin.listener;

/**
 * Told when a manual loan is saved or its page is left.
 */
public interface SllListener {
    void onCancel();

    void onSuccess();
}
