/*
 * Follows activity lifecycle callbacks to detect when the whole app enters and leaves the
 * foreground, using the shared started flag. The first start while the flag is false counts as
 * entering the foreground: it reports the user name to Lotuseed, pushes pending actions and
 * records a foreground visit. A stop sets the flag back and records a background visit, but only
 * when isAppInBackground confirms the app has left the foreground. Every start and stop is also
 * forwarded to ViewPage, and resume and pause go to MobclickAgent when Umeng is registered.
 */
package com.jalvotra.point;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.jalvotra.point.event.PointLotuseedEvent;
import com.jalvotra.point.event.PointUmengEvent;
import com.jalvotra.point.page.ViewPage;
import com.jalvotra.point.remote.PushActionToRemote;
import com.lotuseed.android.Lotuseed;
import com.umeng.analytics.MobclickAgent;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityLifecycleController implements Application.ActivityLifecycleCallbacks {

    /**
     * True between an app-level foreground entry and the matching background exit. It starts
     * false, so the first activity start counts as a foreground entry.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    private UVEventController uvController = new UVEventController();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!started.get()) {
            started.set(true);
            onAppForeground();
        }
        ViewPage.onPageStart(activity);

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PointUmengEvent.getInstance().isRegistered()) {
            MobclickAgent.onPageStart(activity.getClass().getName());
            MobclickAgent.onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PointUmengEvent.getInstance().isRegistered()) {
            MobclickAgent.onPageEnd(activity.getClass().getName());
            MobclickAgent.onPause(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When switching between this app's own activities, the new activity is already on top and
        // the process is still foreground, so the check returns false and no background visit is
        // recorded.
        if (started.get() && isAppInBackground(activity)) {
            started.set(false);
            sendBackgroundUv();
        }
        ViewPage.onPageStop(activity);

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void sendBackgroundUv() {
        uvController.trackBkVisit();
    }

    private void onAppForeground() {
        // Login is only reported when Lotuseed is registered and the host has a non-empty user
        // name.
        if (PointLotuseedEvent.getInstance().isRegistered() &&
                StrUtils.isNotEmpty(PointSDK.getHostInfo().getUserName())) {
            Log.d("PointSDK", "onLogin:" + PointSDK.getHostInfo().getUserName());
            Lotuseed.onLogin(PointSDK.getHostInfo().getUserName());
        }
        PushActionToRemote.getInstance().pushActions();
        uvController.trackFkVisit();
    }

    /**
     * Uses two checks. First, if the top activity of the topmost task belongs to another package,
     * the app is in the background. Otherwise the importance of this process decides.
     */
    private boolean isAppInBackground(Context cxt) {

        String packageName = cxt.getPackageName();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most the single topmost task.
        List<ActivityManager.RunningTaskInfo> pInfo = am == null ? null : am
                .getRunningTasks(1);

        if (pInfo != null && !pInfo.isEmpty()) {
            ComponentName cName = pInfo.get(0).topActivity;
            // 说明应用程序不位于最前方 即应用程序已在后台
            if (!StrUtils.equals(packageName, cName.getPackageName())) {
                return true;
            }
        }

        // 判断进程的后台状态
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am
                .getRunningAppProcesses();
        // With no process list, the app is assumed to be in the foreground.
        if (list == null || list.isEmpty()) {
            return false;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : list) {
            if (pid == process.pid) {
                // Any importance other than IMPORTANCE_FOREGROUND, such as visible or service,
                // counts as background.
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // If this process's pid is not listed, the app is assumed to be in the foreground.
        return false;
    }
}
