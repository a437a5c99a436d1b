package com.lanrovan.android.rn.bridge;

/**
 * When a downloaded bundle is put to use: at the next app start, when the app comes to the
 * foreground, or at once.
 */
public enum BundleReloadPolicy {
    APP_START, FOREGROUND, IMMEDIATELY
}
