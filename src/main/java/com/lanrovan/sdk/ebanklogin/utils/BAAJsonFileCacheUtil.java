/*
 * Saves JSON strings under the "baasdk" folder through BAAJsonSerializationUtils on one background
 * thread, loads them back as an Observable, and deletes that folder from FileUtil's storage dir to
 * clear the cache.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.extension.app.AppContextStatic;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;

public class BAAJsonFileCacheUtil {

    /**
     * Saves run one at a time, in the order they were submitted.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void saveJsonAsync(final String json, final String key) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                BAAJsonSerializationUtils.saveJson(json, "baasdk", key);
            }
        });
    }

    public static <T> Observable<T> loadJson(Class<T> eClass,final String saveKey) {
      return   BAAJsonSerializationUtils.loadJsonAsync(eClass,"baasdk",saveKey);
    }

    public static boolean clearCache() {
        File dir = new File(FileUtil.getStorageDir(AppContextStatic.getContext()), "baasdk");
        try {
            // Any throwable while deleting the directory gives false.
            return FileUtil.deleteDir(dir);
        } catch (Throwable t) {
            return false;
        }

    }

}
