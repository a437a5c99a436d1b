package com.lanrovan.android.SDKManager.sdk;

/**
 * SDK 初始化完成时的回调
 */
public interface HostLifecycleCallback {
    void onSdkInitialized();
}
