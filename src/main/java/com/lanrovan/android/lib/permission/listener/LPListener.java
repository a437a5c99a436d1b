package com.lanrovan.android.lib.permission.listener;

/**
 * 权限申请结果
 */
public interface LPListener {
    void onGranted();

    void onDenied();

    /**
     * 需要打开说明页面时回调
     */
    default void onOpenUrl(String url) {
    }

    default void onNavigate(String url) {
        onOpenUrl(url);
    }
}
