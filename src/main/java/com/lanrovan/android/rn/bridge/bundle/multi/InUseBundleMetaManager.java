/*
 * Keeps the metadata of the bundles now installed, with at most one entry per rn.name, stored as
 * JSON in "inuse_sdk.meta" and cached in memory. It is a process-wide singleton, and init must run
 * before any read or write, because the file path stays null until then. Reads load the file
 * lazily, once, into mList. setInUseBundleMeta replaces any entry with the same name and writes
 * the whole list back. save updates the cache only after the write succeeds, so the cache never
 * holds a list that was not written.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.vo.BundleMetaV2;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 当前使用Bundle的Meta数据，主要用于Bundle升级
 */
public class InUseBundleMetaManager {
    private static InUseBundleMetaManager sInUseBundleMetaManager = new InUseBundleMetaManager();
    private String sInUseSDKMetaFilePath;
    /**
     * Null means not loaded yet; once it is non-null, the file is not read again.
     */
    private List<BundleMetaV2> mList;

    private InUseBundleMetaManager() {
    }

    public void init(String fixStoragePath) {
        sInUseSDKMetaFilePath = fixStoragePath + File.separator + "inuse_sdk.meta";
    }

    public static InUseBundleMetaManager get() {
        return sInUseBundleMetaManager;
    }

    public void setInUseBundleMeta(BundleMetaV2 meta) {
        List<BundleMetaV2> metaList = getInUseBundleList();
        if (null == metaList) {
            metaList = new ArrayList<>();
        }

        // The copy lets the cached list stay unchanged if the write below fails.
        List<BundleMetaV2> tmpMetaList = new ArrayList<>(metaList);

        // Drops every entry with the same name before adding, e.g. [a v1, b v1] plus a v2 becomes
        // [b v1, a v2].
        for (Iterator<BundleMetaV2> iterator = tmpMetaList.iterator(); iterator.hasNext(); ) {
            BundleMetaV2 cur = iterator.next();
            if (cur.rn.name.equals(meta.rn.name)) {
                iterator.remove();
            }
        }
        tmpMetaList.add(meta);
        save(tmpMetaList);
    }

    private void save(List<BundleMetaV2> list) {
        if (FileUtils.saveJson(list, sInUseSDKMetaFilePath)) {
            mList = list;
        }
    }

    @Nullable
    public BundleMetaV2 getInUseBundleMeta(String sdkName) {
        List<BundleMetaV2> list = getInUseBundleList();
        if (null != list) {
            for (BundleMetaV2 bundleMeta : list) {
                if (bundleMeta.rn.name.equals(sdkName)) {
                    return bundleMeta;
                }
            }
        }
        return null;
    }

    @Nullable
    private List<BundleMetaV2> getInUseBundleList() {
        // Changes made to the file by other means after the first load are not seen.
        if (null != mList) {
            return mList;
        }

        // The TypeToken carries the generic List type so that each JSON element is read as
        // BundleMetaV2; if readJson returns null, the next call reads the file again.
        Type type = new TypeToken<List<BundleMetaV2>>() {
        }.getType();
        mList = FileUtils.readJson(sInUseSDKMetaFilePath, type);
        return mList;
    }

    @VisibleForTesting
    public void reset() {
        // Clearing keeps mList non-null, so later reads see an empty list instead of reloading the
        // file.
        if (null != mList) {
            mList.clear();
        }
    }
}
