/*
 * Keeps one shared set of weak references to Activities. The poptoroot URL processor in
 * DebtAssetSDKManager finishes them and removes their entries.
 */
package com.lanrovan.android.zenlatec;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class DAMWebActivityManager {
    private static final DAMWebActivityManager INSTANCE = new DAMWebActivityManager();
    public HashSet<WeakReference<Activity>> activities = new HashSet<>();

    public static DAMWebActivityManager getInstance() {
        return INSTANCE;
    }

    public HashSet<WeakReference<Activity>> getActivities() {
        return activities;
    }
}
