/*
 * Callback pair: onGranted when permissions are held, onCancel when the settings dialog is
 * cancelled.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.permission;

public interface Promise {

    void onCancel();

    void onGranted();
}
