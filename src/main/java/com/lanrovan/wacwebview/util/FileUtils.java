package com.lanrovan.wacwebview.util;

import android.content.Context;
import android.net.Uri;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 缓存目录下的文件（拍照、选图的暂存）
     */
    public static File createFile(String name) {
        Context context = SDKManager.getInstance().getContext();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, name);
    }

    public static boolean copyUriToFile(Context context, Uri uri, File file) {
        if (uri == null || file == null) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
