/*
 * Tracks whether the app is in the foreground or background and whether any of its activities are
 * alive, as an Application.ActivityLifecycleCallbacks singleton. Activity creation and destruction
 * maintain a weakly referenced list of live activities: listeners get onStart when the first
 * activity is created and onExit when the list empties. Resume and stop toggle a shared background
 * flag, raising onForeground on the first resume after being in the background and onBackground
 * when the system reports the app is no longer in front.
 */
package com.lanrovan.android.rn.bridge.monitor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.Log;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

/**
 * 监听 app 前后台切换的类
 *
 */
public class AppLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
	/**
	 * Eagerly created singleton; it must still be registered with the Application to receive
	 * callbacks.
	 */
	private static AppLifecycleMonitor S_APP_LIFECYCLE_MONITOR = new AppLifecycleMonitor();
	private List<IAppLifecycleListener> mForeBackgroundListeners = new ArrayList<>();
	/**
	 * Static and starting as true, so the very first resume counts as coming to the foreground.
	 */
	private static boolean sStayBackground = true;
	/**
	 * Weak references keep this list from holding destroyed activities in memory; cleared entries
	 * are pruned in onActivityDestroyed.
	 */
	private List<WeakReference<Activity>> mActivityList = new ArrayList<>();

	public static AppLifecycleMonitor getInstance() {
		return S_APP_LIFECYCLE_MONITOR;
	}

	private AppLifecycleMonitor() {
	}

	public void addListener(IAppLifecycleListener listener) {
		mForeBackgroundListeners.add(listener);
	}

	public void removeListener(IAppLifecycleListener listener) {
		mForeBackgroundListeners.remove(listener);
	}

	public boolean isBackground() {
		return sStayBackground;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// An empty list means no live activity, so this fires for the first activity and again if
		// the app creates one after every earlier activity was destroyed.
		if (mActivityList.size() == 0) {
			Log.d("AppLifecycleMonitor", "start");
			forEach(mForeBackgroundListeners, new Action1<IAppLifecycleListener>() {
				@Override
				public void call(IAppLifecycleListener iAppLifecycleListener) {
					iAppLifecycleListener.onStart();
				}
			});
		}

		mActivityList.add(new WeakReference<>(activity));
	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityResumed(final Activity activity) {
		// Only the transition from background fires, so resuming a second activity while already
		// in front notifies nobody.
		if (sStayBackground) {
			sStayBackground = false;
			Log.d("AppLifecycleMonitor", "foreground");


			forEach(mForeBackgroundListeners, new Action1<IAppLifecycleListener>() {
				@Override
				public void call(IAppLifecycleListener iAppLifecycleListener) {
					iAppLifecycleListener.onForeground();
				}
			});

		}
	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Stopping one activity while another of this app replaces it on top is not a background
		// move, so the system is asked rather than counting activities.
		if (isApplicationBroughtToBackground()) {
			sStayBackground = true;
			Log.d("AppLifecycleMonitor", "background");

			forEach(mForeBackgroundListeners, new Action1<IAppLifecycleListener>() {
				@Override
				public void call(IAppLifecycleListener iAppLifecycleListener) {
					iAppLifecycleListener.onBackground();
				}
			});

		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(final Activity activity) {
		// Removes the destroyed activity and any entries whose referent was already collected, so
		// the emptiness check below is not held off by stale references.
		Iterator<WeakReference<Activity>> activityIterator = mActivityList.listIterator();
		while (activityIterator.hasNext()) {
			WeakReference<Activity> weakRef = activityIterator.next();
			Activity targetActivity = weakRef == null ? null : weakRef.get();

			if (targetActivity == null || targetActivity == activity) {
				activityIterator.remove();
			}
		}

		if (mActivityList.size() <= 0) {
			Log.d("AppLifecycleMonitor", "exit");

			forEach(mForeBackgroundListeners, new Action1<IAppLifecycleListener>() {
				@Override
				public void call(IAppLifecycleListener iAppLifecycleListener) {
					iAppLifecycleListener.onExit();
				}
			});
		}
	}

	private <T> void forEach(List<T> target, Action1<T> action) {
		// Iterates a copy so a listener may add or remove listeners during its callback without
		// disturbing this loop.
		List<T> temp = new ArrayList<>(target);
		for (T one : temp) {
			action.call(one);
		}
	}


	@VisibleForTesting
	public boolean isApplicationBroughtToBackground() {
		try {
			Context context = SDKManager.getInstance().getContext();
			final String packageName = context.getPackageName();
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

			List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
			if (tasks != null && !tasks.isEmpty()) {
				ComponentName topActivity = tasks.get(0).topActivity;
				if (!TextUtils.equals(packageName, topActivity.getPackageName())) {
					return true;
				}

				List<ActivityManager.RunningAppProcessInfo> process = am.getRunningAppProcesses();
				if (process != null && !process.isEmpty()) {
					for (ActivityManager.RunningAppProcessInfo proc : process) {
						if (Process.myPid() == proc.pid) {
							return !(proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
						}
					}
				}
			}
		} catch (Exception ex) {
		}

		return false;
	}

	/**
	 * Callbacks for the four transitions above; onStart and onExit follow activity creation and
	 * destruction, not app visibility.
	 */
	public interface IAppLifecycleListener {
		void onStart();
		void onForeground();
		void onBackground();
		void onExit();
	}

	@VisibleForTesting
	public void removeAllListener() {
		mForeBackgroundListeners.clear();
	}

	@VisibleForTesting
	public void removeAllActivities() {
		mActivityList.clear();
	}
}
