package com.lanrovan.android.thunder.request;

/**
 * The end of a download: the file is at the request's target path, or it failed.
 */
public interface Callback {
    void onSuccess(ThunderDownloadRequest request);

    void onFailed(ThunderDownloadRequest request, Throwable throwable);
}
