package com.lanrovan.android.zenlatec.utils.file;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DAMFileUtils {

    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Returns before the write happens, and the file name gets the current user's prefix. Writes
     * run one at a time, in the order they were submitted.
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
