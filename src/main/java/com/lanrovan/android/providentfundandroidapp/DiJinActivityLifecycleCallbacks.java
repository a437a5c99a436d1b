/*
 * Counts live activities and tells the React Native side to refresh when MainActivity is resumed
 * after its first display. activityCount and isActive are public static atomics shared by all
 * instances. Creation increments the count, and destruction decrements it and rearms isActive.
 * Each MainActivity resume first asks for gesture-lock verification. After that, the first resume
 * of any activity following a rearm only clears the flag, while later MainActivity resumes send a
 * "refresh" device event with an empty map.
 */
package com.lanrovan.android.providentfundandroidapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.lanrovan.android.providentfundandroidapp.activity.MainActivity;
import com.lanrovan.android.providentfundandroidapp.util.GJJNeutronUtils;
import com.lanrovan.android.socialsecurity.support.utils.DeviceEventUtil;
import com.lanrovan.lib.common.assist.Log;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通知 activity 当前展现的页面，在主页会刷新页面，否则不刷新
 */
public class DiJinActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Incremented in onActivityCreated and decremented in onActivityDestroyed, so it equals
     * activities created but not yet destroyed.
     */
    public static AtomicInteger activityCount = new AtomicInteger();
    /**
     * Starts true so the very first resume sends no refresh. Any activity's destruction sets it
     * back to true, so the next resume, of whichever activity, only clears it.
     */
    public static AtomicBoolean isActive = new AtomicBoolean(true);

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityCount.addAndGet(1);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.debug("ActivityLifecycleCallbacks getName", activity.getClass().getName());
        Log.debug("ActivityLifecycleCallbacks isActiveActivity", isActive.get()+"");

        // Gesture verification runs on every MainActivity resume, including the first and before
        // the refresh decision, and its completion callback only logs.
        if (activity instanceof MainActivity) {
            // 跳转到app，检测锁屏
            GJJNeutronUtils.verifyGesture(activity, new GJJNeutronUtils.ICallBack() {
                @Override
                public void onVerified() {
                    Log.debug("verifyGesture ","onDone");
                }
            });
        }

        // 首次 onResume 只清除标记，之后回到 MainActivity 时通知页面刷新
        if (isActive.get()) {
            isActive.set(false);
        }else {
            if (activity instanceof MainActivity) {
                Log.debug("ActivityLifecycleCallbacks isActiveActivity", "send true");
                WritableMap map = new WritableNativeMap();
                try {
                    // Any exception from sending the event is caught and dropped, so a failed send
                    // does not interrupt the resume.
                    DeviceEventUtil.sendEvent("refresh", map);
                }catch (Exception e){

                }
            }
        }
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
        activityCount.addAndGet(-1);
        isActive.set(true);
    }


}
