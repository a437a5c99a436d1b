package com.lanrovan.android.trinityconfig.utils;

import android.content.Context;

import java.io.File;

/**
 * 配置缓存目录
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * @param path 相对 App 内部 files 目录的路径
     * @return 该目录，不存在时创建
     */
    public static File getDirectory(Context context, String path) {
        File dir = new File(context.getFilesDir(), path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
