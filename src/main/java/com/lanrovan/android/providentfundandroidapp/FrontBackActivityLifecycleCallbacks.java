/*
 * Detects when the app as a whole moves between foreground and background, using activity start
 * and stop events. The first start after a background period uploads locally stored push
 * information. Any start by an activity other than WacWebViewActivity opens the debug tool if it
 * is not already shown. When a stop finds the app in the background, the debug tool is closed and
 * rearmed for the next session. Both flags are per-instance atomics.
 */
package com.lanrovan.android.providentfundandroidapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.lanrovan.android.providentfundandroidapp.debug.DebugTool;
import com.lanrovan.android.providentfundandroidapp.push.PushInfoManager;
import com.lanrovan.android.pushsdk.utils.Log;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 标识App前后台切换状态，在App切到前台时，处理不需要在后台执行的逻辑
 */
public class FrontBackActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * False until the first onActivityStarted, and set back to false only when a stop finds the
     * app in the background, so the foreground hook fires once per foreground session.
     */
    private AtomicBoolean inForeground = new AtomicBoolean(false);

    /**
     * Cleared on entering the background so the debug tool opens again on the next non-web-view
     * start. If only web view activities start, it stays false and the tool stays closed.
     */
    private AtomicBoolean debugToolShown = new AtomicBoolean(false);

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!inForeground.get()) {
            inForeground.set(true);
            onEnterForeground(activity);
        }
        if (!debugToolShown.get() && !(activity instanceof WacWebViewActivity)) {
            DebugTool.openDebugTool(activity);
            debugToolShown.set(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Checked on every stop, because one activity stopping may just mean another of the app's
        // activities is taking over, so system state decides.
        if (inForeground.get() && isAppInBackground(activity)) {
            inForeground.set(false);
            onEnterBackground(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void onEnterBackground(Activity activity){
        DebugTool.closeDebugTool(activity);
        debugToolShown.set(false);
    }

    private void onEnterForeground(Activity activity){

        Log.debug("push~~~~~~","toForeground");
        //do operations required when App switch to foreground
        PushInfoManager.getInstance().uploadLocalPushInfos();

    }

    /**
     * Returns true if the top activity of the first listed task belongs to another package.
     * Otherwise it falls back to this process's importance and returns true unless that is
     * IMPORTANCE_FOREGROUND. A missing ActivityManager, an empty process list or no matching pid
     * all return false, which keeps the app marked as foreground.
     */
    private boolean isAppInBackground(Context context) {

        String packName = context.getPackageName();

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTaskInfos
                = null == am ? null : am.getRunningTasks(1);

        if (null != runningTaskInfos && !runningTaskInfos.isEmpty()) {
            ComponentName cn = runningTaskInfos.get(0).topActivity;
            if (!StrUtils.equals(packName, cn.getPackageName())) {
                return true;
            }
        }

        List<ActivityManager.RunningAppProcessInfo> appProcesses = null == am ? null : am.getRunningAppProcesses();

        if (null == appProcesses || appProcesses.isEmpty()) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (android.os.Process.myPid() == appProcess.pid) {
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }

        return false;
    }
}
