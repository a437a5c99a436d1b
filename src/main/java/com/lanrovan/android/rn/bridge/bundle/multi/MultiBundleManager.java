/*
 * Manages the bundle files under rootDir: verified zips staged in "upgrade", bundles unzipped into
 * one folder per SDK, installed zips kept in "backup", and recovery from those backups.
 * onNewBundleFile stages a zip and its meta. On the next start, ensureBundleFile applies staged
 * upgrades through makeUpgradeWork, then reinstalls from backup any bundle named by a leftover
 * flag in prefs. useBundle sets that flag before it deletes and unzips, and clears it only after
 * success, so an unzip that fails or is cut off is detected and recovered later. Path helpers
 * resolve bundles, falling back to assets when an SDK has not been extracted.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.bundle.IBundleEntry;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.util.PrefsUtil;
import com.lanrovan.android.rn.bridge.vo.BundleMetaV2;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class MultiBundleManager implements IBundleEntry {
    public static final String TAG = "bundleUpgrade";

    /**
     * 成功标志，如果成功更新的话，会清空该标志，如果异常崩溃的话，下次启动则识别该标志进行恢复操作
     */
    public static final String KEY_BUNDLE_SUCCESS_TAG = "__MULTI_BUNDLE_FLAG__";

    /**
     * 所有SDK子包的根目录
     */
    public static final String rootDir = SDKManager.getInstance().getContext().getFilesDir()
            + File.separator + "multi_bundle"+ File.separator
            +SDKManager.getInstance().getStorageDirName();

    static {
        // Loading this class needs SDKManager to hold a context already, since rootDir is computed
        // from it; the in-use metadata file is placed directly under rootDir.
        InUseBundleMetaManager.get().init(rootDir);
    }

    /**
     * 恢复目录
     */
    public static final String mRecoveryRootDir = rootDir + File.separator + "backup";

    /**
     * 升级文件临时目录
     */
    public static final String mToUpgradeDir = rootDir + File.separator + "upgrade";


    /**
     * 有新的bundle文件到了
     */
    public synchronized boolean onNewBundleFile(String localFile, BundleMetaV2 meta) {
        // This always returns true whatever happens to the rename or the save, so the caller's
        // verdict rests on the checksum alone.
        moveToUpgradeDir(localFile, meta);
        return true;
    }

    /**
     * 删除所有下载的更新文件
     */
    public synchronized void deleteAllUpgradeBundleZip() {
        Log.debug(TAG, "deleteAllUpgradeBundleZip");
        FileUtils.deleteFolder(mToUpgradeDir);
    }

    /**
     * 写入迁移目录
     */
    @VisibleForTesting
    public void moveToUpgradeDir(String localFile, BundleMetaV2 meta) {
        final File upgradeDir = new File(mToUpgradeDir);
        if (!upgradeDir.exists()) {
            upgradeDir.mkdirs();
        }
        // The zip and meta are staged side by side as <name>.zip and <name>.meta, the names
        // makeUpgradeWork later rebuilds from the meta.
        FileUtils.rename(localFile, mToUpgradeDir + File.separator + meta.rn.name + ".zip");
        FileUtils.saveJson(meta, mToUpgradeDir + File.separator + meta.rn.name + ".meta");
    }

    @VisibleForTesting
    public void makeUpgradeWork() {
        Log.debug(TAG, "makeUpgradeWork");
        // Only this "@wac" subfolder is scanned, so staged bundles are found only when their names
        // begin with "@wac/", e.g. "@wac/home" is staged as upgrade/@wac/home.meta.
        File upgradeJsonDir = new File(mToUpgradeDir, "@wac");
        if (upgradeJsonDir.exists()) {
            final File[] files = upgradeJsonDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.getName().endsWith(".meta");
                }
            });

            if (files.length > 0) {
                boolean upgradeSuccess = true;
                List<BundleMetaV2> metaList = new ArrayList<>();
                for (File metaFileName : files) {
                    BundleMetaV2 meta =
                            FileUtils.readJson(metaFileName.getAbsolutePath(), BundleMetaV2.class);
                    metaList.add(meta);

                    // The zip path is rebuilt from the meta's name, using the same naming as
                    // moveToUpgradeDir.
                    String sdkZipFilePath = mToUpgradeDir + File.separator + meta.rn.name + ".zip";

                    // &= still attempts every bundle after a failure, and any single false fails
                    // the whole batch.
                    upgradeSuccess &= useBundle(sdkZipFilePath, meta);
                }

                // On success each staged zip moves into backup, where it becomes the copy that
                // recovery reinstalls.
                if (upgradeSuccess) {
                    for (BundleMetaV2 meta : metaList) {
                        String sdkZipFilePath = mToUpgradeDir + File.separator + meta.rn.name + ".zip";
                        backUp(sdkZipFilePath, meta);
                    }
                } else {
                    // 把失败的版本，恢复到上一个版本
                    for (BundleMetaV2 meta : metaList) {
                        // Every bundle in the batch is reinstalled from backup, including ones
                        // that unzipped fine, so the batch is applied all or nothing.
                        recovery(meta.rn.name);
                    }
                }

                // The staging folder is cleared whether the batch succeeded or was rolled back.
                deleteAllUpgradeBundleZip();
            }
        }
    }

    /**
     * 解压bundle到SDK目录，文件不存在或解压失败时返回false
     */
    @VisibleForTesting
    public boolean useBundle(String localFile, BundleMetaV2 bundleMeta) {
        boolean rtn = false;

        File sdkBundleZipFile = new File(localFile);
        // A missing zip returns before the flag is touched, so any earlier flag value stays.
        if (!sdkBundleZipFile.exists()) {
            return rtn;
        }

        Log.debug(TAG, "useBundle " + bundleMeta.rn.name);

        // 注意顺序：先做标记，表示正在使用哪个文件
        PrefsUtil.putString(ReactBridgeSDK.getApplication(), KEY_BUNDLE_SUCCESS_TAG, bundleMeta.rn.name);

        String unzipTargetPath = getSDKRootDir(bundleMeta.rn.name);
        // The old extraction is deleted before unzipping, so the SDK has no files until the unzip
        // succeeds; the flag set just above marks that gap.
        FileUtils.deleteFolder(unzipTargetPath);

        rtn = FileUtils.unzip(localFile, unzipTargetPath);
        // On failure the flag keeps this name, so the next ensureBundleFile recovers this bundle
        // from backup. On success the metadata is recorded before the flag is cleared, so a crash
        // between the two still triggers recovery.
        if (rtn) {
            InUseBundleMetaManager.get().setInUseBundleMeta(bundleMeta);
            // 清除标记
            PrefsUtil.putString(ReactBridgeSDK.getApplication(), KEY_BUNDLE_SUCCESS_TAG, "");
        } else {
            // 解压缩失败，残留文件要删除
            FileUtils.deleteFolder(unzipTargetPath);
        }

        return rtn;
    }

    /**
     * 备份已使用的bundle，用于异常时恢复
     */
    @VisibleForTesting
    public void backUp(String localFile, BundleMetaV2 bundleMeta) {
        // Backup holds one zip and one meta per SDK name; recovery reads them back by that name.
        FileUtils.rename(localFile, getBackupSDKZipPath(bundleMeta.rn.name));
        FileUtils.saveJson(bundleMeta, getBackupSDKMetaFilePath(bundleMeta.rn.name));
    }

    @VisibleForTesting
    public void recovery(String sdkName) {
        final BundleMetaV2 meta =
                FileUtils.readJson(getBackupSDKMetaFilePath(sdkName), BundleMetaV2.class);
        // Recovery goes through useBundle, so it sets and clears the same flag, and its result is
        // not checked.
        useBundle(getBackupSDKZipPath(sdkName), meta);
    }

    /**
     * 启动sdk时，通过这个方法，来保证在使用sdk前，一定其健康的
     */
    @Override
    public synchronized void ensureBundleFile() {
        // The flag is read before makeUpgradeWork, so step 2 reacts only to a flag left by an
        // earlier run, not to one set or cleared during this call.
        String useBundleFlag = PrefsUtil.getString(ReactBridgeSDK.getApplication(), KEY_BUNDLE_SUCCESS_TAG);

        // 1、检查是否存在要更新的bundle,尝试使用升级包
        makeUpgradeWork();

        // 2、检查是否存在异常标志，如果有，说明上次启动更新有异常，此时尝试进行恢复
        if (!TextUtils.isEmpty(useBundleFlag)) {
            recovery(useBundleFlag);
        }
    }

    @Override
    public String getBaseBundle() {
        return "assets://base.bundle";
    }

    /**
     * 动态获取SDK的bundle路径
     */
    public String getSDKBundlePath(String sdkName) {
        File sdkDir = new File(getSDKRootDir(sdkName));
        // Only the folder's existence is tested; if it is absent, the bundle named by
        // getModuleName is loaded from assets.
        if (!sdkDir.exists())
            return "assets://" + BundleMetaV2.getModuleName(sdkName) + ".bundle";
        else
            return getExtractSDKDir(sdkName) + File.separator + "sdk.bundle";
    }

    public String getBundleInfoName(String sdkName) {
        return BundleMetaV2.getModuleName(sdkName) + ".bundle.info";
    }

    /**
     * sdk根目录
     */
    public String getSDKRootDir(String sdkName) {
        // A name containing separators gives nested folders, which is why the callback checks that
        // this path stays under rootDir.
        File f = new File(rootDir, sdkName);
        return f.getAbsolutePath();
    }

    /**
     * 解压目录
     */
    private String getExtractSDKDir(String sdkName) {
        // useBundle unzips into the SDK root, but the bundle is read from this "bundle" subfolder,
        // so the zip must hold bundle/sdk.bundle at its top level.
        return getSDKRootDir(sdkName) + File.separator + "bundle";
    }

    /**
     * 已安装的zip文件
     */
    private String getBackupSDKZipPath(String sdkName) {
        return mRecoveryRootDir + File.separator + sdkName + ".zip";
    }

    /**
     * 已安装的meta文件
     */
    private String getBackupSDKMetaFilePath(String sdkName) {
        return mRecoveryRootDir + File.separator + sdkName + ".meta";
    }

    /**
     * 解压目录下的bundle.info路径
     */
    public String getExtractSDKBundleInfoPath(String sdkName) {
        return getExtractSDKDir(sdkName) + File.separator + "bundle.info";
    }
}
