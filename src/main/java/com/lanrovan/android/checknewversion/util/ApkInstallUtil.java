/*
 * Handles the downloaded update APK on disk: naming, finding, deleting and installing it. Files
 * are named with the app's package name, then the version, then ".apk", inside FileUtil's download
 * directory. prepareApkFile and clearOldApks clear space before a download. isApkDownloaded and
 * isNewerPackage decide whether an existing file can be reused. installApk hands the file to the
 * system installer.
 */
package com.lanrovan.android.checknewversion.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.lanrovan.android.checknewversion.CheckVersionManager;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;
import java.io.FileFilter;

public class ApkInstallUtil {

    public static void installApk(Context context, File fileUrl) {
        try {
            // Sets the file to mode 644 so other apps, including the package installer, can read
            // it; waitFor makes the change finish before the intent is sent.
            String command = "chmod 644 " + fileUrl.getAbsolutePath();
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec(command);
            try {
                process.waitFor();
            } finally {
                process.destroy();
            }

            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(fileUrl);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", fileUrl);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isApkDownloaded(Context context, String newVersion) {
        StringBuilder sBuilder = new StringBuilder();
        // For example, package "pkg" and version "1.2" give the name "pkg1.2.apk".
        sBuilder.append(SDKManager.getInstance().getContext().getPackageName())
                .append(newVersion).append(".apk");


        File file = new File(FileUtil.getDownloadDir(context), sBuilder.toString());
        // The file counts only if it parses as the same package with a higher versionCode; a
        // partial or older file returns false.
        if (file.exists() && isNewerPackage(context, file)) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same name as isApkDownloaded so a finished download can later be found by version.
     */
    public static File prepareApkFile(Context context, String newVersion) {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(SDKManager.getInstance().getContext().getPackageName())
                .append(newVersion).append(".apk");

        File file = new File(FileUtil.getDownloadDir(context), sBuilder.toString());
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

    /**
     * Returns true only when the archive has the same package name as the running app and a
     * strictly greater versionCode. It also records the file in CheckVersionManager as a side
     * effect.
     */
    public static boolean isNewerPackage(Context context, File file) {
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo newPackageInfo = pm.getPackageArchiveInfo(file.getPath(),
                    PackageManager.GET_ACTIVITIES);
            final PackageInfo currentPackageInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);

            // getPackageArchiveInfo returns null for a file that is not a readable APK, which
            // makes this return false.
            if (null == pm || null == newPackageInfo || null == currentPackageInfo) {
                return false;
            }

            if (currentPackageInfo.packageName.equals(newPackageInfo.packageName)
                    && currentPackageInfo.versionCode < newPackageInfo.versionCode) {
                CheckVersionManager.getInstance().setApkFile(file);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes every file in the download directory whose lowercased name starts with the package
     * name and ends in ".apk", whatever its version.
     */
    public static void clearOldApks(final Context context) {
        try {
            File dir = FileUtil.getDownloadDir(context);
            File[] olds = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    String name = file.getName().toLowerCase();
                    return name.startsWith(SDKManager.getInstance().getContext().getPackageName()) && name.endsWith(".apk");
                }
            });
            // listFiles returns null when the directory cannot be read, so that case is skipped.
            if (olds != null && olds.length > 0) {
                for (File p : olds) {
                    FileUtil.deleteFile(p);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
