/*
 * Caches, per SDK name, the bundle info parsed from the JSON file at that SDK's bundle info path;
 * onBundleLoad evicts an entry so that the next getInUseBundleInfo call parses the file again.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.vo.BundleInfo;

import java.util.HashMap;
import java.util.Map;

public class BundleInfoManager {

    private static BundleInfoManager bundleInfoManager = new BundleInfoManager();

    public static BundleInfoManager getInstance() {
        return bundleInfoManager;
    }

    private Map<String, BundleInfo> mInfoMap = new HashMap<>();

    private BundleInfoManager() {
    }

    public void onBundleLoad(String sdkName) {
        mInfoMap.remove(sdkName);
    }

    @Nullable
    public BundleInfo getInUseBundleInfo(String sdk) {
        BundleInfo info = mInfoMap.get(sdk);
        if (info == null) {
            info = getBundleInfoFromDisk(sdk);
            // A null result from disk is stored too, but get then returns null, so the file is
            // read again on every later call until it parses.
            mInfoMap.put(sdk, info);
        }
        return mInfoMap.get(sdk);
    }

    @Nullable
    public BundleInfo getBundleInfoFromDisk(String sdkName) {
        String bundleInfoPath = SplitBundlePath.getBundleInfoPath(sdkName);
        String bundleInfoStr = FileUtils.getContent(ReactBridgeSDK.getApplication(), bundleInfoPath);
        return new Gson().fromJson(bundleInfoStr, BundleInfo.class);
    }

}
