/*
 * Builds the external-storage and app-data paths the SDK works with, and offers helpers to check
 * that storage is mounted, create directories and files under those paths, extract a substring and
 * compute a file's MD5. The path fields are static strings built once at class load from the
 * external storage root, some of them from APP_WORK_DIR. getDataPath looks up the app's data
 * directory once and caches it. The chain from createLanrovanFile to createLanrovanWorkDir and
 * createDir goes through checkSDCardWithWarning, so nothing is created, and a toast may appear,
 * when storage is not mounted.
 */
package com.lanrovan.android.dijin.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Toast;

import com.lanrovan.android.dijin.sdk.R;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * 提供文件操作类
 *
 */
public class FileHelper {
    /** 基金备份路径 */
    public static String FUND_DIR = "/.fund";
    /** 基金缓存路径 */
    public static String FUND_DIR_CACHE = "/.cache";
    /** 调试自动更新目录 */
    public static String DUBUB_FUND_DIR = "/fund_debug";
    /**
     * These fields are public and not final. Reassigning APP_WORK_DIR later does not change
     * APP_WORK_DIR_CACHE or WA_CAI_WORKPHOTO_DIR, which keep the value it had at class load.
     */
    public static String WA_CAI_WORK_DIR = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/lanrovan";
    /** 存放在SD卡中的工作目录 */
    public static String APP_WORK_DIR = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + FUND_DIR;
    /** 存放在SD卡中的缓存目录 */
    public static String APP_WORK_DIR_CACHE = APP_WORK_DIR + FUND_DIR_CACHE;
    /** debug模式下读取文件地址 */
    public static String DEBUG_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + DUBUB_FUND_DIR;
    /** 存放在SD卡中的工作照片目录 */
    public static String WA_CAI_WORKPHOTO_DIR = APP_WORK_DIR
            + "/.attachments/.photos";
    /** 应用程序的应用数据目录 */
    private static String APP_DATA_PATH;

    /** 取得应用程序数据区的目录 */
    public static String getDataPath() {
        // Returns the cached value when set. Otherwise it looks up the current package's
        // PackageInfo and stores applicationInfo.dataDir. Any Throwable is logged and null is
        // returned, and because the cache stays null the next call tries again.
        if (APP_DATA_PATH != null) {
            return APP_DATA_PATH;
        } else {
            try {
                PackageManager pm = SDKManager.a().b().getPackageManager();
                String strPackName = SDKManager.a().b().getPackageName();
                PackageInfo p = pm.getPackageInfo(strPackName, 0);
                APP_DATA_PATH = p.applicationInfo.dataDir;
                return APP_DATA_PATH;

            } catch (Throwable e) {
                LogUtil.e("getDataPath", e);
            }
        }
        return null;
    }

    /** 判断是否存在SD卡 */
    public static boolean existSDCard() {
        // Null-checks the state before the case-insensitive comparison with MEDIA_MOUNTED.
        String state = Environment.getExternalStorageState();
        return state != null && state.equalsIgnoreCase(Environment.MEDIA_MOUNTED);
    }

    /**
     * 取得各个平台的目录名
     *
     * @return
     */
    private static String getDirByPlatform() {
        // Always returns the same single path segment, which getWebSrc appends to its base
        // directory.
        String strDir = "91";
        return "/" + strDir;
    }

    /**
     * 取得Web代码基准目录
     *
     * @return
     */
    public static String getWebSrc() {
        // With storage mounted, debug mode picks DEBUG_PATH and otherwise APP_WORK_DIR, each
        // followed by the platform segment. Without storage, both branches return getDataPath(),
        // which can be null.
        if (existSDCard()) {
            if (SDKManager.a().c().isDebugMode()) {
                return DEBUG_PATH + getDirByPlatform();
            } else {
                return APP_WORK_DIR + getDirByPlatform();
            }
        } else {
            if (SDKManager.a().c().isDebugMode()) {
                return getDataPath();
            }
            return getDataPath();
        }
    }

    /**
     * 取得存放图像的基准目录
     *
     * @return
     */
    public static String getImageSrc() {
        // Both branches return getDataPath(), so the result does not depend on debug mode.
        if (SDKManager.a().c().isDebugMode()) {
            return getDataPath();

        } else {
            return getDataPath();
        }
    }

    /** 截取指定字串中的某一段 */
    public static String getSubStr(String strSrc, String strStart,
                                   String strEnd) {
        // For example, "key=abc;" with start "key=" and end ";" gives nStart 4 and nEnd 7, so the
        // result is "abc". It returns "" when strSrc is null, when start or end is not found, or
        // when end directly follows start.
        String strResult = "";
        if (strSrc == null)
            return strResult;
        int nStart = -1;
        int nEnd = -1;
        nStart = strSrc.indexOf(strStart);
        if (nStart > -1) {
            nStart += strStart.length();
            nEnd = strSrc.indexOf(strEnd, nStart);
            if (nEnd > nStart)
                return strSrc.substring(nStart, nEnd);
        }

        return strResult;
    }

    /**
     * 获取文件的md5
     *
     * @param file 文件
     * @return 返回file的md5
     */
    public static String getMd5ByFile(File file) {
        // Maps the whole file read-only and digests it. BigInteger's hex text drops leading zeros,
        // so a digest starting with byte 0x0a gives 31 characters, and the loop pads it back to
        // 32. Any error, such as a missing file, is logged and null is returned.
        String value = null;
        FileInputStream in = null;

        try {
            in = new FileInputStream(file);
            MappedByteBuffer byteBuffer = in.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            value = bi.toString(16);
            while (value.length() < 32) {
                value = "0" + value;
            }
        } catch (Throwable e) {
            LogUtil.e("getMd5ByFile", e);
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * 判断扩展卡是否被mounted
     *
     * @return
     */
    public static boolean isSDCardAvailable() {
        // Unlike existSDCard, this calls equalsIgnoreCase on the state without a null check.
        String sdCardStatus = Environment.getExternalStorageState();
        return sdCardStatus.equalsIgnoreCase(Environment.MEDIA_MOUNTED);
    }

    /**
     * 在照片目录下创建文件对象
     *
     * @param fileName
     * @return 返回创建的ImageFile
     */
    public static File createLanrovanPhotoFile(String fileName) {
        return createLanrovanPhotoFile(WA_CAI_WORKPHOTO_DIR, fileName);
    }

    /**
     * 创建文件
     *
     * @param dir
     * @param fileName
     * @return
     */
    public static File createLanrovanPhotoFile(String dir, String fileName) {
        // A null or empty name returns null. Otherwise the directory is created when absent, and a
        // File object is returned; the file itself is not created on disk.
        if (fileName == null || fileName.length() <= 0) {
            return null;
        } else {
            File lanrovanWorkDir = new File(dir);
            if (!lanrovanWorkDir.exists()) {
                lanrovanWorkDir.mkdirs();
            }
            File photoFile = new File(dir, fileName);
            return photoFile;
        }
    }

    /**
     * 在扩展存储的wacai文件夹下创建指定名称的文件
     *
     * @return File or null if the path cannot be created
     */
    public static File createLanrovanFile(Context context, String strFileName) {
        // Returns null when storage is not mounted or createNewFile throws; an existing file is
        // returned as is.
        if (!createLanrovanWorkDir(context)) {
            return null;
        }
        String tmpImgDir = WA_CAI_WORK_DIR;
        File file = new File(tmpImgDir, strFileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                file = null;
            }
        }
        return file;
    }

    /**
     * 创建wacai工作目录
     *
     * @param context
     * @return
     */
    public static boolean createLanrovanWorkDir(Context context) {
        return createDir(context, WA_CAI_WORK_DIR);
    }

    /**
     * 创建指定路径所有目录
     *
     * @param context
     * @param path
     * @return
     */
    public static boolean createDir(Context context, String path) {
        // The result depends only on checkSDCardWithWarning; when storage is mounted the directory
        // is created with mkdirs if it does not exist yet.
        if (!checkSDCardWithWarning()) {
            return false;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return true;
    }

    /**
     * 检查SD卡状态，是不是可用
     *
     * @return
     */
    public static boolean checkSDCardWithWarning() {
        // The two arrays are parallel, so the state at index i shows the alert string at index i;
        // for example, MEDIA_SHARED shows Alert_MEDIA_SHARED. The first match shows a long toast.
        // Any state not mounted returns false, even if no entry matches and no toast appears.
        String state = Environment.getExternalStorageState();
        if (!state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            final String[] mMediaState = {Environment.MEDIA_SHARED,
                    Environment.MEDIA_UNMOUNTED, Environment.MEDIA_UNMOUNTABLE,
                    Environment.MEDIA_BAD_REMOVAL, Environment.MEDIA_REMOVED,
                    Environment.MEDIA_NOFS, Environment.MEDIA_CHECKING,
                    Environment.MEDIA_MOUNTED_READ_ONLY};
            final int[] mMediaStateAlert = {
                    R.string.Alert_MEDIA_SHARED,
                    R.string.Alert_MEDIA_UNMOUNTED,
                    R.string.Alert_MEDIA_UNMOUNTABLE,
                    R.string.Alert_MEDIA_BAD_REMOVAL,
                    R.string.Alert_MEDIA_REMOVED,
                    R.string.Alert_MEDIA_NOFS,
                    R.string.Alert_MEDIA_CHECKING,
                    R.string.Alert_MEDIA_MOUNTED_READ_ONLY
            };

            for (int i = 0; i < mMediaState.length; i++) {
                if (state.equalsIgnoreCase(mMediaState[i])) {
                    Toast.makeText(SDKManager.a().b(), mMediaStateAlert[i],
                            Toast.LENGTH_LONG).show();
                    break;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Plain holder with public fields and no behaviour.
     */
    public static class Version {
        public String mMD5;
        /** 基金自身版本，缺省为0，表示没有更新过 */
        public int version = 0;
    }

}
