package com.lanrovan.android.checknewversion;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.checknewversion.data.VersionConfig;
import com.lanrovan.android.checknewversion.remote.RemoteClient;
import com.lanrovan.android.checknewversion.remote.handle.ResponseHandle;
import com.lanrovan.android.checknewversion.service.DownloadApkService;
import com.lanrovan.android.checknewversion.util.ApkInstallUtil;

import java.io.File;

/**
 * Asks the server for the newest version, and downloads and installs one: a version already
 * downloaded is installed at once, one download runs at a time.
 */
public class CheckVersionManager {

    private static final CheckVersionManager INSTANCE = new CheckVersionManager();

    private volatile boolean checking;
    private int iconRes = android.R.drawable.stat_sys_download;
    private File apkFile;

    public static CheckVersionManager getInstance() {
        return INSTANCE;
    }

    public <T> void checkVersion(Activity activity, String url, String bizType, Class<T> resultClass,
                                 ResponseHandle<T> handle) {
        RemoteClient.requestObject(url, bizType, resultClass, handle);
    }

    public void startDownload(Activity activity, VersionConfig config) {
        if (config.smallIcon != 0) {
            iconRes = config.smallIcon;
        }
        if (ApkInstallUtil.isApkDownloaded(activity, config.version)) {
            ApkInstallUtil.installApk(activity, apkFile);
            return;
        }
        if (checking) {
            return;
        }
        activity.startService(new Intent(activity, DownloadApkService.class)
                .putExtra("downloadUrl", config.url)
                .putExtra("downloadVersion", config.version));
    }

    public boolean isChecking() {
        return checking;
    }

    public void setChecking(boolean checking) {
        this.checking = checking;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setApkFile(File apkFile) {
        this.apkFile = apkFile;
    }
}
