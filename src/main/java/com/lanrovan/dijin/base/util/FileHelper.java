/*
 * Builds fixed paths under external storage for the fund data, its cache, photos and debug output.
 * It also looks up the app's private data directory through the SDK context and keeps it after the
 * first successful lookup.
 */
package com.lanrovan.dijin.base.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.lanrovan.lib.common.sdk.SDKManager;

public class FileHelper {

    public static String fundDirName = "/.fund";
    public static String cacheDirName = "/.cache";

    public static String debugDirName = "/fund_debug";

    /**
     * These paths are resolved once, when the class loads. cacheDir and photosDir nest under
     * fundDir, so a storage root of /sdcard gives /sdcard/.fund/.cache.
     */
    public static String appRootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplecorp";
    public static String fundDir = Environment.getExternalStorageDirectory().getAbsolutePath() + fundDirName;
    public static String cacheDir = fundDir + cacheDirName;
    public static String debugDir = Environment.getExternalStorageDirectory().getAbsolutePath() + debugDirName;
    public static String photosDir = fundDir + "/.attachments/.photos";


    public static class Version {
        public int code = 0;

    }
    private static String dataDirCache;

    public static String getDataDir() {
        if (dataDirCache != null) {
            return dataDirCache;
        } else {
            // Any failure returns null and leaves the cache unset, so the next call tries the
            // lookup again. This includes a missing SDK context.
            try {
                PackageManager packageManager = SDKManager.getInstance().getContext().getPackageManager();
                String strPackName = SDKManager.getInstance().getContext().getPackageName();
                PackageInfo packageInfo = packageManager.getPackageInfo(strPackName, 0);
                dataDirCache = packageInfo.applicationInfo.dataDir;
                return dataDirCache;
            } catch (Throwable e) {
                return null;
            }
        }
    }

    /**
     * Both branches return getDataDir(), but the flag is still read, so getExtractor() must be
     * non-null here.
     */
    public static String getFundDataDir() {
        if (SDKManager.getInstance().getExtractor().isWaxDimEnabled()) {
            return getDataDir();
        }
        return getDataDir();
    }
}
