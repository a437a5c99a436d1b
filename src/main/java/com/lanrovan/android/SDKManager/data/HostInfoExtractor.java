package com.lanrovan.android.SDKManager.data;

/**
 * 按 SDK 名初始化的 SDKManager 所用的宿主信息提取器，同 lib.common 的提取器
 */
public interface HostInfoExtractor extends com.lanrovan.lib.common.sdk.HostInfoExtractor {
}
