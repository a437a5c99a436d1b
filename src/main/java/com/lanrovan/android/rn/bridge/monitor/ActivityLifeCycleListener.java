/*
 * Abstract base for listeners that receive forwarded Activity callbacks, each with its Activity,
 * plus touch dispatch and permission results. ReactActivityLifeCycleMonitor forwards only to
 * listeners extending this class.
 */
package com.lanrovan.android.rn.bridge.monitor;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

public abstract class ActivityLifeCycleListener implements IActivityLifeCycleListener {
	public abstract void onCreate(Activity activity, Bundle saveInstanceStates);
	public abstract void onStart(Activity activity);
	public abstract void onResume(Activity activity);
	public abstract void onStop(Activity activity);
	public abstract void onPause(Activity activity);
	public abstract void onDestroy(Activity activity);
	/**
	 * The monitor ignores the returned boolean.
	 */
	public abstract boolean dispatchTouchEvent(Activity activity,MotionEvent ev);
	public abstract void onRequestPermissionsResult(Activity activity,
													int requestCode,
													@NonNull
													String[] permissions, @NonNull int[] grantResults);
}
