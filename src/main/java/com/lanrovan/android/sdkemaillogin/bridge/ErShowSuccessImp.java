package com.lanrovan.android.sdkemaillogin.bridge;

/**
 * Shown by the host when an import has succeeded.
 */
public interface ErShowSuccessImp {
    void showSuccess();
}
