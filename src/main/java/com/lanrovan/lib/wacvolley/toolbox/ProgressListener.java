package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.Request;

/**
 * Told how far a download has come: count is the whole size, current what has been written.
 */
public interface ProgressListener<T> {
    void onProgress(Request request, long count, long current);
}
