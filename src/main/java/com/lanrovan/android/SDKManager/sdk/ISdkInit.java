package com.lanrovan.android.SDKManager.sdk;

/**
 * 按名注册的 SDK 初始化动作，首次 initSdk 时执行
 */
public interface ISdkInit {
    void init();
}
