package com.lanrovan.android.rn.bridge.bundle;

import com.lanrovan.android.rn.bridge.vo.WaxBundle;

/**
 * Progress and end of a download of several bundles.
 */
public interface DownloadCallback {
    void onProgress(int totalCount, int successCount, WaxBundle waxBundle);

    void onSuccess();

    void onFailed(Throwable throwable);
}
