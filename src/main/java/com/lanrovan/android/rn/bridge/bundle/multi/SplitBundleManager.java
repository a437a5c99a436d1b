/*
 * Keeps a set of split React Native bundles up to date. It reads the bundle list saved by
 * TrinityConfigCache and drops entries that match the offline bundle. It then unpacks any
 * downloaded zip whose checksum matches and decides among three outcomes: activate the new list,
 * fetch the route table first, or fall back to the previously active list or the built-in bundle.
 * ActiveBundleMetaManager holds the active set. isAllBundleReady both checks and extracts, and
 * isAllBundleActive compares shasums by module name. Both public methods are synchronized on the
 * instance, so extraction and activation do not interleave.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import com.lanrovan.android.rn.bridge.SimpleSubscriber;
import com.lanrovan.android.rn.bridge.bundle.IBundleEntry;
import com.lanrovan.android.rn.bridge.bundle.NeutronRouteCache;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.vo.WaxBundle;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class SplitBundleManager implements IBundleEntry {

    private static final String TAG = "bundleUpgrade";

    /**
     * Extracts a verified zip into the directory for this meta, which is keyed by name, version
     * and shasum, and returns the unzip result. The source zip is deleted whether or not the unzip
     * succeeds, so a failed extraction needs a fresh download.
     */
    public synchronized boolean onNewBundleFile(String source, WaxBundle meta) {

        boolean rtn;

        String targetPath = SplitBundlePath.getBundleExtractRootDir(meta);

        // Clearing first keeps files left by an earlier partial extraction from mixing with the
        // new ones.
        FileUtils.deleteFolder(targetPath);
        rtn = FileUtils.unzip(source, targetPath);

        if (!rtn) {
            Log.d(TAG, meta.wax.name + "解压失败");
            FileUtils.deleteFolder(targetPath);
            FileUtil.deleteFile(new File(source));
        } else {
            Log.d(TAG, meta.wax.name + "解压成功");
            FileUtil.deleteFile(new File(source));
        }
        return rtn;
    }

    @Override
    public String getBaseBundle() {
        // Returns the same asset URI whether or not a hot update is active. Per-module bundle
        // files are resolved through SplitBundlePath.getBundlePath.
        return "assets://base.bundle";
    }

    @Override
    public synchronized void ensureBundleFile() {
        List<WaxBundle> metaList = TrinityConfigCache.get();
        if (metaList != null && !metaList.isEmpty()) {
            Iterator iter = metaList.iterator();
            while (iter.hasNext()) {
                WaxBundle meta = (WaxBundle) iter.next();
                // Entries identical to the offline bundle are removed, because the built-in assets
                // already serve them.
                if (ActiveBundleMetaManager.get().isSameAsOfflineBundle(meta)) {
                    iter.remove();
                }
            }
            if (metaList.isEmpty()) {
                Log.d(TAG, "没有热更新bundle");
            } else if (isAllBundleReady(metaList)) {
                if (isAllBundleActive(metaList)) {
                    ActiveBundleMetaManager.get().ensureCurrentWaxList(metaList);
                    Log.d(TAG, "所有bundle已经生效,直接return");
                } else if (!NeutronRouteCache.isCacheExist()) {
                    Log.d(TAG, "无缓存路由文件，bundle不能生效");
                    NeutronRouteCache.fetchNeutronRouter().subscribe(new SimpleSubscriber());
                } else if (NeutronRouteCache.invalidCache()) {
                    Log.d(TAG, "所有热更新bundle已经ready，生效bundle和路由表");
                    ActiveBundleMetaManager.get().setActiveBundleMetas(metaList);
                }

            } else {
                Log.d(TAG, "热更新bundle没有ready，使用上一份热更新bundle");
                // The new list is incomplete, so the code falls back to the list that was last
                // activated.
                metaList = ActiveBundleMetaManager.get().getActiveBundleMetas();
                if (metaList == null || metaList.isEmpty()) {
                    Log.d(TAG, "使用内置bundle");
                } else if (!isAllBundleReady(metaList)) {
                    Log.d(TAG, "上一份热更新bundle不完整,使用内置bundle");
                    // The previous set is itself incomplete, so it is cleared rather than kept.
                    ActiveBundleMetaManager.get().clear();
                }
            }
        }
    }

    /**
     * Looks up each bundle by rn.name. A missing active entry or a differing shasum returns false
     * at once.
     */
    private boolean isAllBundleActive(List<WaxBundle> bundles) {
        for (WaxBundle bundle : bundles) {
            WaxBundle existWaxBundle = ActiveBundleMetaManager.get().getActiveBundleMeta(bundle.rn.name);
            if (existWaxBundle == null || !existWaxBundle.shasum.equals(bundle.shasum)) {
                return false;
            }
        }
        return true;
    }

    /**
     * For each meta with a downloaded zip, the zip's checksum is computed. On a match the zip is
     * extracted through onNewBundleFile, which deletes the zip; on a mismatch the zip is deleted.
     * Every meta must then pass isBundleReady, and the loop stops at the first failure. A null
     * list returns false. Example: a zip with the right shasum is unpacked and removed, so
     * isBundleReady passes if sdk.bundle exists.
     */
    private boolean isAllBundleReady(List<WaxBundle> metaList) {
        if (metaList != null) {
            boolean allBundleReady = true;
            for (WaxBundle meta : metaList) {

                if (SplitBundlePath.isBundleZipExist(meta)) {
                    Log.d(TAG, meta.rn.name + " zip文件存在");
                    final String zipPath = SplitBundlePath.getDownloadBundleAbsPath(meta);
                    final String newShasum = FileUtils.generateFileChecksum(zipPath);
                    if (newShasum.equals(meta.shasum)) {
                        allBundleReady &= onNewBundleFile(zipPath, meta);
                    } else {
                        FileUtils.deleteFile(zipPath);
                        allBundleReady = false;
                    }
                    if (!allBundleReady) {
                        break;
                    }
                }
                // isBundleReady also requires that the zip is gone, so a zip that was not
                // processed counts as not ready.
                allBundleReady &= SplitBundlePath.isBundleReady(meta);

                if (!allBundleReady) {
                    Log.d(TAG, meta.rn.name + " 未解压或解压未完成");
                    break;
                }
            }
            return allBundleReady;
        }
        return false;
    }
}
