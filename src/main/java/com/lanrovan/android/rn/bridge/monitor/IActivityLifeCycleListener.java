package com.lanrovan.android.rn.bridge.monitor;

/**
 * What ReactActivityLifeCycleMonitor keeps; only ActivityLifeCycleListener subclasses receive its
 * callbacks.
 */
public interface IActivityLifeCycleListener {
}
