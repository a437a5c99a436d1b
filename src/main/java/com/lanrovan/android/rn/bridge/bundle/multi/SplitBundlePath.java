/*
 * Builds every file path used by split bundles and chooses between hot-update files and built-in
 * assets. An extracted module lives at multi-bundle/<name>/<version>/<shasum>/bundle/sdk.bundle.
 * Its download sits at multi-bundle/downloaded/<shasum>/bundle.zip. getBundlePath and
 * getBundleInfoPath use the asset copies named after the module whenever ActiveBundleMetaManager
 * has no active meta for that SDK.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import android.support.annotation.VisibleForTesting;

import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.vo.WaxBundle;

import java.io.File;

public class SplitBundlePath {

    /**
     * Computed once, when the class loads, from the config SDK's cache path.
     */
    public static final String ROOTDIR = ScheduleConfigSDK.getCachePath("rn-bridge");


    public static final String MULTI_BUNDLE_DIR = ROOTDIR + File.separator + "multi-bundle";


    public static final String DOWNLOAD_BUNDLE_DIR = MULTI_BUNDLE_DIR + File.separator + "downloaded";



    @VisibleForTesting
    public static String getBundleExtractDir(WaxBundle meta) {
        return getBundleExtractRootDir(meta) + File.separator + "bundle";
    }

    /**
     * Example: name "home", version "1.2" and shasum "ab12" give MULTI_BUNDLE_DIR/home/1.2/ab12.
     */
    public static String getBundleExtractRootDir(WaxBundle meta) {
        return MULTI_BUNDLE_DIR + File.separator + meta.rn.name + File.separator + meta.rn.version + File.separator + meta
                .shasum;
    }


    /**
     * A bundle is ready only when its sdk.bundle exists and no zip is waiting. A zip that is still
     * present means extraction has not yet been done.
     */
    public static boolean isBundleReady(WaxBundle meta) {
        return new File(getExtractBundlePath(meta)).exists() && !isBundleZipExist(meta);
    }

    public static boolean isBundleZipExist(WaxBundle meta) {
        final String bundleZipAbsPath = getDownloadBundleAbsPath(meta);
        return new File(bundleZipAbsPath).exists();
    }

    /**
     * Keyed by shasum only, so metas with the same shasum share one download directory.
     */
    public static String getDownloadBundleRootDir(WaxBundle meta) {
        return DOWNLOAD_BUNDLE_DIR + File.separator + meta.shasum;
    }

    public static String getDownloadBundleAbsPath(WaxBundle meta) {
        return getDownloadBundleRootDir(meta) + File.separator + "bundle.zip";
    }

    public static String getBundlePath(String sdkName) {
        final WaxBundle meta = ActiveBundleMetaManager.get().getActiveBundleMeta(sdkName);
        // With no active meta, the asset "<module>.bundle" is used. Otherwise the extracted
        // sdk.bundle is used.
        return meta == null ? FileUtils.getAssetsPath(WaxBundle.getModuleName(sdkName) + ".bundle") : getExtractBundlePath(meta);
    }

    private static String getExtractBundlePath(WaxBundle meta) {

        return getBundleExtractDir(meta) + File.separator + "sdk.bundle";

    }

    public static String getBundleInfoPath(String sdkName) {
        final WaxBundle meta = ActiveBundleMetaManager.get().getActiveBundleMeta(sdkName);
        String bundleInfoPath;
        if (meta == null) {
            bundleInfoPath = FileUtils.getAssetsPath(WaxBundle.getModuleName(sdkName) + ".bundle.info");
        } else {
            bundleInfoPath = getBundleExtractDir(meta) + File.separator + "bundle.info";
        }
        return bundleInfoPath;
    }

}
