package com.lanrovan.android.sdkloanlogin.listener;

/**
 * Told when the loan chosen from the list was saved, or its editor was cancelled.
 */
public interface SllChooseLoanListener {
    void onCancel();

    void onSuccess();
}
