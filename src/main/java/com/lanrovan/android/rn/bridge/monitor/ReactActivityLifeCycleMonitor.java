/*
 * Fans out host-activity callbacks to registered listeners through a singleton that the hosting
 * activity calls itself. Each public method wraps the matching call in an Action and hands it to
 * apply or applyWithParameter. These iterate the registered list and invoke only entries that are
 * ActivityLifeCycleListener instances, so other IActivityLifeCycleListener implementations are
 * skipped. Listeners are called in registration order; they can be added but this class offers no
 * way to remove them.
 */
package com.lanrovan.android.rn.bridge.monitor;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class ReactActivityLifeCycleMonitor {
	private static ReactActivityLifeCycleMonitor sActivityLifeCycleMonitor = new ReactActivityLifeCycleMonitor();
	public static ReactActivityLifeCycleMonitor getInstance() {
		return sActivityLifeCycleMonitor;
	}

	/**
	 * Iterated directly during each dispatch, so a listener must not call add from inside a
	 * callback or the iteration can fail with ConcurrentModificationException.
	 */
	private List<IActivityLifeCycleListener> mActivityLifeCycles = new ArrayList<>();
	private ReactActivityLifeCycleMonitor(){}

	public void add(IActivityLifeCycleListener activityLifeCycle){
		mActivityLifeCycles.add(activityLifeCycle);
	}

	public void onCreate(final Activity activity, final Bundle saveInstance){
		applyWithParameter(new Action2<ActivityLifeCycleListener, Bundle>() {
			@Override
			public void call(ActivityLifeCycleListener activityLifeCycle, Bundle bundle) {
				activityLifeCycle.onCreate(activity,bundle);
			}
		},saveInstance);
	}

	public void onStart(final Activity activity){
		apply(new Action1<ActivityLifeCycleListener>() {
			@Override
			public void call(ActivityLifeCycleListener activityLifeCycle) {
				activityLifeCycle.onStart(activity);
			}
		});
	}

	public void onResume(final Activity activity){
		apply(new Action1<ActivityLifeCycleListener>() {
			@Override
			public void call(ActivityLifeCycleListener activityLifeCycle) {
				activityLifeCycle.onResume(activity);
			}
		});
	}

	public void onPause(final Activity activity){
		apply(new Action1<ActivityLifeCycleListener>() {
			@Override
			public void call(ActivityLifeCycleListener activityLifeCycle) {
				activityLifeCycle.onPause(activity);
			}
		});
	}

	public void onStop(final Activity activity){
		apply(new Action1<ActivityLifeCycleListener>() {
			@Override
			public void call(ActivityLifeCycleListener activityLifeCycle) {
				activityLifeCycle.onStop(activity);
			}
		});
	}

	public void onDestroy(final Activity activity){
		apply(new Action1<ActivityLifeCycleListener>() {
			@Override
			public void call(ActivityLifeCycleListener activityLifeCycle) {
				activityLifeCycle.onDestroy(activity);
			}
		});
	}

	/**
	 * Every listener sees the event, but their return values are discarded and false is returned,
	 * so listeners here cannot consume a touch.
	 */
	public boolean dispatchTouchEvent(final Activity activity,final MotionEvent ev){
		applyWithParameter(new Action2<ActivityLifeCycleListener, MotionEvent>() {
			@Override
			public void call(ActivityLifeCycleListener activityLifeCycle, MotionEvent motionEvent) {
				activityLifeCycle.dispatchTouchEvent(activity,motionEvent);
			}
		},ev);

		return false;
	}

	public void onRequestPermissionsResult(final Activity activity,int requestCode,
										   @NonNull
										   String[] permissions,
										   @NonNull
										   int[] grantResults){
		// Bundles the three permission values into one object so the single-parameter
		// applyWithParameter can carry them.
		PermissionsResult permissionsResult = new PermissionsResult();
		permissionsResult.requestCode = requestCode;
		permissionsResult.permissions = permissions;
		permissionsResult.grantResults = grantResults;
		applyWithParameter(new Action2<ActivityLifeCycleListener, PermissionsResult>() {
			@Override
			public void call(ActivityLifeCycleListener activityLifeCycle, PermissionsResult permissionsResult) {
				activityLifeCycle.onRequestPermissionsResult(activity,permissionsResult.requestCode,permissionsResult.permissions,permissionsResult.grantResults);
			}
		},permissionsResult);
	}

	/**
	 * Filters by instanceof before the unchecked cast; callers pass actions typed on
	 * ActivityLifeCycleListener, so the cast matches every entry that passes the filter.
	 */
	private <T extends ActivityLifeCycleListener> void apply(Action1<T> action){
		for (IActivityLifeCycleListener one : mActivityLifeCycles) {
			if(one instanceof ActivityLifeCycleListener){
				action.call((T)one);
			}
		}
	}

	private <T extends ActivityLifeCycleListener,P> void applyWithParameter(Action2<T,P> action,P p){
		for (IActivityLifeCycleListener one : mActivityLifeCycles) {
			if(one instanceof ActivityLifeCycleListener){
				action.call((T)one,p);
			}
		}
	}


	/**
	 * Holder used only to pass permission results through applyWithParameter.
	 */
	class PermissionsResult{
		int requestCode;
		@NonNull
		String[] permissions;
		@NonNull
		int[] grantResults;
	}
}
