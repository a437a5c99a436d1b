package com.lanrovan.lib.common.sdk;

/**
 * SDK 启动器，由 SDKManager.launchSdks 通过无参构造创建
 */
public interface SDKLauncher {
    HostLifecycleCallback getHostLifecycleCallback();
}
