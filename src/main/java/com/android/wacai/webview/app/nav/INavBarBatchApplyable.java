package com.android.wacai.webview.app.nav;

/**
 * 批量应用创建期间积累的导航栏改动
 */
public interface INavBarBatchApplyable {
    void applyBatch();
}
