/*
 * Tracks which RN modules are visible, by name, and which one was resumed last, so getCurrentWax
 * can look up that module's bundle in use. onResume adds a name and makes it current. onStop only
 * removes the name from the set and leaves the current name unchanged.
 */
package com.lanrovan.android.rn.bridge.bundle;

import android.text.TextUtils;

import com.lanrovan.android.rn.bridge.bundle.multi.BundleInfoManager;
import com.lanrovan.android.rn.bridge.vo.BundleInfo;

import java.util.HashSet;
import java.util.Set;

public class UserVisibleSDK {

    private static Set<String> sdks = new HashSet<>();

    private static String sCurrentRNName;

    public synchronized static void onResume(String rnName) {
        sdks.remove(rnName);
        sdks.add(rnName);
        setCurrentSDK(rnName);
    }

    public synchronized static void onStop(String rnName) {
        sdks.remove(rnName);
    }

    public static Set<String> getSDKList() {
        // Returns the live set without synchronization, so callers see later onResume and onStop
        // changes.
        return sdks;
    }

    public synchronized static void setCurrentSDK(String rnName) {
        sCurrentRNName = rnName;
    }

    public static BundleInfo getCurrentWax() {
        // Stays null until onResume or setCurrentSDK sets a name, so there is no bundle to look up
        // before then.
        if (TextUtils.isEmpty(sCurrentRNName)) {
            return null;
        }

        return BundleInfoManager.getInstance().getInUseBundleInfo(sCurrentRNName);
    }
}
