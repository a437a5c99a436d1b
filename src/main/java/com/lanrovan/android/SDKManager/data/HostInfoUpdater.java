package com.lanrovan.android.SDKManager.data;

/**
 * 按 SDK 名初始化的 SDKManager 所用的宿主信息更新器，同 lib.common 的更新器
 */
public interface HostInfoUpdater extends com.lanrovan.lib.common.sdk.HostInfoUpdater {
}
