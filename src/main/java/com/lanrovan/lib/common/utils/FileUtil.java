package com.lanrovan.lib.common.utils;

import android.content.Context;
import android.os.Environment;

import com.lanrovan.lib.common.assist.Safety;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * 文件读写与目录工具
 */
public final class FileUtil {
    private FileUtil() {
    }

    /**
     * App 私有的外部存储目录，不可用时为内部 files 目录
     */
    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return mkdirs(dir != null ? dir : context.getFilesDir());
    }

    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return mkdirs(dir != null ? dir : new File(context.getFilesDir(), "download"));
    }

    public static File getInternalDir(Context context) {
        return mkdirs(context.getFilesDir());
    }

    public static File getCacheDir(Context context) {
        return mkdirs(context.getCacheDir());
    }

    /**
     * App 的数据根目录
     */
    public static File getRootDir(Context context) {
        return mkdirs(context.getFilesDir().getParentFile());
    }

    public static File getAppDir(Context context) {
        return getStorageDir(context);
    }

    private static File mkdirs(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 读完并关闭输入流
     *
     * @return 全部字节；读取失败时为 null
     */
    public static byte[] readBytes(InputStream inputStream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            Safety.closeQuietly(inputStream);
        }
    }

    /**
     * @return 文件的全部字节；文件不存在或读取失败时为 null
     */
    public static byte[] readBytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return readBytes(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * @return 文件内容；文件不存在或读取失败时为 null
     */
    public static String readFile(String path) {
        byte[] bytes = readBytes(new File(path));
        return bytes == null ? null : new String(bytes, Charset.forName("UTF-8"));
    }

    public static String readFileContent(String path) {
        return readFile(path);
    }

    public static boolean writeBytes(byte[] data, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            Safety.closeQuietly(out);
        }
    }

    public static boolean writeFile(byte[] data, File file) {
        return writeBytes(data, file);
    }

    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || (file.isDirectory() ? deleteDir(file) : file.delete()));
    }

    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return dir.delete();
    }
}
