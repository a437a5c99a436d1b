/*
 * Tracks live activities through application lifecycle callbacks and, once the last tracked one is
 * destroyed, tears down the React Native environment via ReactBridgeSDK.clear() and sets the
 * shared isAppStart flag back to true. Only onActivityCreated and onActivityDestroyed do any work.
 * The list holds weak references, so it never keeps an activity alive.
 */
package com.lanrovan.android.rn.bridge.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks{

    /**
     * 最后一个activity销毁时重置为true
     */
    private static boolean isAppStart = true;

    public static boolean isAppStart(){
        return isAppStart;
    }

    public static void setAppStart(boolean appStart) {
        isAppStart = appStart;
    }

    private List<WeakReference<Activity>> mActivityList = new ArrayList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityList.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Each destroy pass also prunes references whose activity has already been collected, so
        // the size check below counts only live entries.
        for (Iterator<WeakReference<Activity>> iterator = mActivityList.listIterator(); iterator.hasNext();) {
            WeakReference<Activity> reference = iterator.next();
            Activity act = reference == null ? null : reference.get();
            if (act == null || act == activity) {
                iterator.remove();
            }
        }
        // For example, with two activities created and then both destroyed, the list is empty
        // after the second removal and the teardown runs once.
        if (mActivityList.size() <= 0) {//说明退出app，销毁rn环境
            ReactBridgeSDK.clear();
            setAppStart(true);
        }
    }
}
