package com.lanrovan.android.rn.bridge.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    public static final String ASSETS = "assets://";

    public static boolean isAssetsPath(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith(ASSETS);
    }

    public static String getAssetsPath(String filename) {
        return ASSETS + filename;
    }

    public static String getContent(Context context, String path) {
        String s = null;
        if (isAssetsPath(path)) {
            try {
                // The prefix is removed and the rest is opened as an asset name; a missing asset
                // ends in a null result.
                s = getString(context.getAssets().open(path.replace(ASSETS, "")));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            s = FileUtil.readFileContent(path);
        }
        return s;
    }

    public static boolean saveTo(byte[] bytes, String path) {
        File file = new File(path);
        // Parent folders are created first; an existing file at path is overwritten, not appended
        // to.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        boolean result = false;
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(path));
            out.write(bytes);
            out.flush();

            // true only once write and flush both succeeded; a failure while closing afterwards
            // does not change it.
            result = true;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

        }
        return result;
    }

    public static boolean unzip(InputStream is, String destFilePath) {
        boolean isSuccess = false;
        String savePath = destFilePath;
        // A trailing slash lets entry names be appended directly, e.g. "out" plus "a/b.js" gives
        // "out/a/b.js".
        if (!savePath.endsWith("/")) {
            savePath = savePath + "/";
        }
        byte[] buf = new byte[1024 * 4];
        int size = 0;
        ZipInputStream zipInputStream = null;
        try {
            // The canonical form resolves ".." and links, and the trailing separator keeps a
            // sibling such as "/data/outx" from passing the prefix test for "/data/out/".
            String destDirPath = new File(savePath).getCanonicalPath();
            if (!destDirPath.endsWith(File.separator)) {
                destDirPath = destDirPath + File.separator;
            }
            zipInputStream = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                // Example: with destination /data/out, the entry "../x.js" resolves to /data/x.js,
                // which lacks the prefix, so it is skipped and extraction goes on.
                File file = new File(savePath + zipEntry.getName());
                // 跳过会解压到目标目录之外的条目
                if (!file.getCanonicalPath().startsWith(destDirPath)) {
                    zipInputStream.closeEntry();
                    continue;
                }
                if (!zipEntry.isDirectory()) {
                    File parent = file.getParentFile();
                    if (!parent.exists()) {
                        boolean is_mkdirs = parent.mkdirs();
                        if (!is_mkdirs) {
                            // A failed mkdirs is only reported; the FileOutputStream below then
                            // throws and the whole unzip returns false.
                            SDKManager.getInstance().getUpdater().reportError(new Throwable("file mkdirs failed!"));
                        }
                    }
                    OutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    try {
                        // Copies the current entry in 4 KB chunks until it ends; bos is closed
                        // even if a write fails.
                        while ((size = zipInputStream.read(buf)) > 0) {
                            bos.write(buf, 0, size);
                        }
                    } finally {
                        bos.close();
                    }
                } else {
                    File dir = new File(file.getAbsolutePath());
                    dir.mkdirs();
                }
                zipInputStream.closeEntry();
            }
            // Reached only when every entry was handled; on any exception the files already
            // written stay on disk.
            isSuccess = true;
        } catch (Throwable ioe) {
            ioe.printStackTrace();
        } finally {
            try {
                // Closing the zip stream also closes is, so is is closed directly only when the
                // zip stream was never created.
                if (zipInputStream != null) {
                    zipInputStream.close();
                } else if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return isSuccess;
    }

    public static boolean unzip(String filePath, String destFilePath) {
        boolean isSuccess = false;
        try {
            // A missing source file gives false, like any other failure.
            isSuccess = unzip(new FileInputStream(filePath), destFilePath);
        } catch (FileNotFoundException e) {
        }
        return isSuccess;
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // false for directories and for paths that do not exist.
        return file.isFile() && file.exists() ? file.delete() : false;
    }

    /**
     * Recursively empties and removes a directory, stopping at the first file or subfolder that
     * cannot be deleted; in that case it returns false and part of the tree may already be gone.
     */
    public static boolean deleteDirectory(String filePath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } // 删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean deleteFolder(String folderPath) {
        File file = new File(folderPath);
        if (!file.exists()) {
            return false;
        } else {
            if (file.isFile()) {
                // 为文件时调用删除文件方法
                return deleteFile(folderPath);
            } else {
                // 为目录时调用删除目录方法
                return deleteDirectory(folderPath);
            }
        }
    }

    /**
     * Hashes the bytes of the given string itself, in the platform's default charset, with
     * SHA-256, giving 64 lowercase hex characters.
     */
    public static String generateChecksum(String path) {
        String checksum = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(path.getBytes());
            checksum = bytesToHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return checksum;
    }

    private static String bytesToHexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns a negative byte into 0 to 255, e.g. -1 becomes ff, and one-digit
            // values get a leading zero, so 0x0A is written 0a.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * generate the checksum for the special file
     */
    public static String generateFileChecksum(String filePath) {

        return generateFileChecksum(filePath, "SHA-256");
    }

    /**
     * generate the checksum for the special file
     *
     * @param algorithom , ie "SHA-256"
     */
    public static String generateFileChecksum(String filePath, String algorithom) {
        // A missing file gives an empty string here, while an unknown algorithm or a read error in
        // generateStreamChecksum gives null.
        String content = "";
        InputStream fis;
        try {
            fis = new FileInputStream(new File(filePath));
        } catch (FileNotFoundException e) {
            return content;
        }
        content = generateStreamChecksum(fis, algorithom);
        return content;

    }

    public static String generateStreamChecksum(InputStream in, String algorithom) {
        String checksum = null;
        try {
            MessageDigest instance = MessageDigest.getInstance(algorithom);
            byte[] buffer = new byte[1024];
            int numRead = 0;
            do {
                // read returns -1 at the end; zero-length reads are skipped and the loop goes on.
                numRead = in.read(buffer);
                if (numRead > 0) {
                    instance.update(buffer, 0, numRead);
                }
            } while (numRead != -1);

            checksum = bytesToHexString(instance.digest());

            // On success the caller's stream is closed here.
            in.close();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return checksum;
    }

    public static void rename(String srcFilePath, String dstFilePath) {
        File file = new File(srcFilePath);
        // A missing source does nothing; missing parent folders of the target are created before
        // the move.
        if (file.exists()) {
            File target = new File(dstFilePath);
            if (!target.getParentFile().exists()) {
                target.getParentFile().mkdirs();
            }
            file.renameTo(target);
        }
    }

    public static String getString(InputStream inputStream) {
        BufferedReader reader;
        String string = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(inputStream), 8192);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // A newline is put before every line, so the lines "a" and "b" come back as
                // "\na\nb", with a leading newline and the original line endings lost.
                sb.append("\n").append(line);
            }
            reader.close();
            string = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * Type overload for generic targets such as a list type built with Gson's TypeToken; returns
     * null when the file is missing, empty or not parseable.
     */
    public static <T> T readJson(String filePath, Type typeOfT) {
        T t = null;
        File file = new File(filePath);
        if (file.exists()) {
            // 读取文件，解析json
            String jsonString = FileUtil.readFileContent(filePath);
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    t = new Gson().fromJson(jsonString, typeOfT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return t;
    }

    /**
     * Class overload with the same null results as the Type one.
     */
    public static <T> T readJson(String filePath, Class<T> clazz) {
        T t = null;
        File file = new File(filePath);
        if (file.exists()) {
            // 读取文件，解析json
            String jsonString = FileUtil.readFileContent(filePath);
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    t = new Gson().fromJson(jsonString, clazz);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return t;
    }

    public static boolean saveJson(Object src, String path) {
        // Serialises with Gson and writes through saveTo, so parent folders are created and an
        // existing file is replaced.
        String json = new Gson().toJson(src);
        return saveTo(json.getBytes(), path);
    }

}
