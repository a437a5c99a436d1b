/*
 * Keeps the list of bundles that are currently active. The list is saved as JSON in an info file
 * under the multi-bundle directory and cached in memory after the first read or a successful save.
 * setActiveBundleMetas writes that file and then syncs WaxManager's wax name and version list. The
 * fetcher calls filterNewBundle and isNewBundle to drop bundles that match the active entry, or
 * the offline copy's shasum when there is no active entry. clear resets the cache, the file and
 * the WaxManager list together.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.configsdk.WaxManager;
import com.lanrovan.android.configsdk.vo.Wax;
import com.lanrovan.android.rn.bridge.config.WaxConfig;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.vo.WaxBundle;
import com.lanrovan.lib.common.assist.Log;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ActiveBundleMetaManager {

    private static final String TAG = "bundleUpgrade";

    /**
     * Created eagerly, and the constructor is private, so get() is the only way to reach it.
     */
    private static ActiveBundleMetaManager sActiveBundleMetaManager = new ActiveBundleMetaManager();

    private ActiveBundleMetaManager() {
    }

    public static ActiveBundleMetaManager get() {
        return sActiveBundleMetaManager;
    }

    private String mInfoFile = SplitBundlePath.MULTI_BUNDLE_DIR + File.separator + "info";

    /**
     * The file is written from a copy, while ensureCurrentWaxList reads the caller's list, so wax
     * versions are synced even when the JSON save fails.
     */
    public void setActiveBundleMetas(List<WaxBundle> metas) {
        List<WaxBundle> copy = new ArrayList<>(metas);
        save(copy);
        ensureCurrentWaxList(metas);
        return;
    }

    /**
     * In-memory cache of the info file; null means it is not loaded yet, and save replaces it only
     * after the JSON write succeeds.
     */
    private List<WaxBundle> mList;

    private synchronized void save(List<WaxBundle> list) {
        if (FileUtils.saveJson(list, mInfoFile)) {
            mList = new ArrayList<>(list);
        }
    }

    @Nullable
    public WaxBundle getActiveBundleMeta(String sdkName) {
        List<WaxBundle> list = getActiveBundleList();
        if (list != null) {
            for (WaxBundle bundle : list) {
                // Matches on rn.name, and the first matching entry wins.
                if (bundle.rn.name.equals(sdkName)) {
                    return bundle;
                }
            }
        }
        return null;
    }

    public List<WaxBundle> getActiveBundleMetas() {
        List<WaxBundle> list = getActiveBundleList();
        // Callers get a read-only view, or an empty list when nothing is stored.
        return list != null ? Collections.unmodifiableList(list) : Collections
                .<WaxBundle>emptyList();
    }

    @Nullable
    private List<WaxBundle> getActiveBundleList() {
        if (mList != null) {
            return mList;
        }
        Type type = new TypeToken<List<WaxBundle>>() {
        }.getType();
        // A missing or failed read leaves mList null, so the next call tries the file again.
        mList = FileUtils.readJson(mInfoFile, type);
        return mList;
    }

    /**
     * Removes from the caller's own list every entry that isNewBundle rejects.
     */
    public void filterNewBundle(List<WaxBundle> metaList) {
        Iterator<WaxBundle> iterator = metaList.iterator();
        while (iterator.hasNext()) {
            WaxBundle meta = iterator.next();
            if (!get().isNewBundle(meta)) {
                iterator.remove();
            }
        }
    }

    /**
     * 判断是否是新的bundle
     *
     * @param meta
     */
    public boolean isNewBundle(WaxBundle meta) {
        WaxBundle lastBundleMeta = get().getActiveBundleMeta(meta.rn.name);
        if (lastBundleMeta == null) {
            if (isSameAsOfflineBundle(meta)) {
                if (Log.enabled) {
                    Log.debug(TAG, String.format("%s:%s shasum 一致", meta.rn.name, meta.rn.version));
                }
                return false;
            }
        } else {  //之前下载过bundle
            // A different url or a different shasum counts as new; for example, the same url with
            // a changed shasum returns true.
            boolean shasumChanged = !(meta.url.equals(lastBundleMeta.url) && meta.shasum.equals(lastBundleMeta.shasum));
            if (!shasumChanged) {
                if (Log.enabled) {
                    Log.debug(TAG, "bundle " + meta.rn.name + " 已经是最新!");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 更新列表中的bundle与本地一致
     *
     * @param meta
     */
    public boolean isSameAsOfflineBundle(WaxBundle meta) {
        try {
            // Any exception from the offline lookup is printed and treated as no match, so the
            // bundle is still considered new.
            String offline_shasum = WaxConfig.getShasum(meta.rn.name);
            if (TextUtils.equals(meta.shasum, offline_shasum)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 确保热更新成功之后，本地对应的版本要一致，否则不会走新wax版本代码
     *
     * @param metaList
     */
    public void ensureCurrentWaxList(List<WaxBundle> metaList) {
        // Scans until the first bundle whose wax name is missing from WaxManager or whose version
        // differs. One such bundle triggers a rewrite of the whole wax list from metaList, in list
        // order.
        boolean needUpdate = false;

        for (WaxBundle waxBundle : metaList) {
            boolean waxChanged = true;
            List<Wax> waxList = WaxManager.getInstance().getWaxList();

            if (waxList == null) {
                waxChanged = true;
            } else {
                for (Wax wax : waxList) {
                    if (waxBundle.wax.name.equals(wax.getName())) {
                        waxChanged = false;
                        if (!waxBundle.wax.version.equals(wax.getVersion())) {
                            needUpdate = true;
                        }

                    }
                }
            }

            if (waxChanged) {
                needUpdate = true;
            }

            if (needUpdate) {
                break;
            }
        }

        if (needUpdate) {
            Wax[] waxes = new Wax[metaList.size()];
            for (int i = 0; i < metaList.size(); i++) {
                WaxBundle waxBundle = metaList.get(i);
                waxes[i] = new Wax(waxBundle.wax.name, waxBundle.wax.version);
            }
            WaxManager.getInstance().save(waxes);
        }
    }


    public void clear() {
        mList = null;
        FileUtils.deleteFile(mInfoFile);
        WaxManager.getInstance().clear();
    }


}
