package com.lanrovan.android.zenlatec.utils.file;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DAMFileUtils {

    private static ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Returns before the write happens, and the file name gets the current user's prefix. Two
     * writes to the same file on pooled threads have no guaranteed order.
     */
    public static void writeJsonAsync(final String json, final String fileName) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DAMJsonSerializationUtils.writeJsonForCurrentUser(SDKManager.getInstance().getContext(), fileName, json);
            }
        });
    }
}
