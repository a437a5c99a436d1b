package com.lanrovan.android.rn.bridge;

/**
 * When new bundles are downloaded: on any network, or only on Wi-Fi.
 */
public enum BundleUpdatePolicy {
    ALL, WIFI
}
