package com.android.wacai.webview.utils;

import com.lanrovan.wacwebview.util.FileUtils;

import java.io.File;

public class WvFileUtils {

    /**
     * 缓存目录下的文件，与旧版 WebView 的 FileUtils.createFile 相同
     */
    public static File createFile(String name) {
        return FileUtils.createFile(name);
    }
}
