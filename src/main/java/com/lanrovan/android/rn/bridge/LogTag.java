/*
 * Log tags for bundle upgrade and React Native performance messages.
 */
package com.lanrovan.android.rn.bridge;

public class LogTag {
    public final static String TAG_BUNDLE_UPGRADE = "bundleUpgrade";
    public final static String TAG_PERFORMANCE = "RNPerformance";
}
