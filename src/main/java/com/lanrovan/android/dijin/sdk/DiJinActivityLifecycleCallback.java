package com.lanrovan.android.dijin.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrovan.android.dijin.sdk.util.LogUtil;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.List;

/**
 * Tracks whether the app has gone to the background. It uses one static flag shared by every
 * instance.
 */
public class DiJinActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Starts true so that the first resume after launch counts as a return from the background.
     */
    private static boolean sStayBackground = true;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

        // Only the first resume after a background spell logs; later resumes find the flag already
        // cleared.
        if (sStayBackground) {
            sStayBackground = false;
            LogUtil.d("DiJinActivityLifecycleCallback onActivityResumed - - - ");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        if (isApplicationBroughtToBackground()) {
            sStayBackground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * True when another package owns the top task, or when this process is no longer at foreground
     * importance (100 is IMPORTANCE_FOREGROUND). An exception, a null service or an empty task
     * list all give false.
     */
    private static boolean isApplicationBroughtToBackground() {
        try {
            Context cxt = SDKManager.a().b();

            String MY_PKG_NAME = cxt.getPackageName();
            ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!TextUtils.equals(MY_PKG_NAME, topActivity.getPackageName())) {
                    return true;
                } else {
                    List<ActivityManager.RunningAppProcessInfo> process = am.getRunningAppProcesses();
                    if (process != null && !process.isEmpty()) {
                        for (ActivityManager.RunningAppProcessInfo info : process) {
                            if (android.os.Process.myPid() == info.pid) {
                                return info.importance != 100;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
