/*
 * Carries the retry count for bundle downloads, 10 unless the caller changes it.
 */
package com.lanrovan.android.rn.bridge.bundle;

public class DownloadOption {
    public int retryTimes = 10;
}
