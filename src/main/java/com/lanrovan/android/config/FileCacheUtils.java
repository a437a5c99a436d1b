package com.lanrovan.android.config;

import android.content.Context;

import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;

/**
 * 切换环境时清除文件缓存
 */
public class FileCacheUtils {

    /**
     * 删除内部与外部 cache 目录下的全部文件
     */
    public static void cleanCache(Context context) {
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
    }

    private static void clearDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                FileUtil.deleteFile(file);
            }
        }
    }
}
