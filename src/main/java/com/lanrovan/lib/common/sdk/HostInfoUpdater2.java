package com.lanrovan.lib.common.sdk;

/**
 * 宿主处理完 token 失效后再回调 SDK 的更新器
 */
public interface HostInfoUpdater2 extends HostInfoUpdater {
    void onTokenFailedWithCallback(int code, String toast, Runnable callback);
}
