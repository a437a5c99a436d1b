/*
 * Mutable settings object that the React Native bridge reads for debug mode, UI appearance, bundle
 * policies and polling. By default the status bar is white, updates use ALL and reloads use
 * APP_START, with multi-bundle support and polling on. The deprecated bundle-file methods only log
 * a warning or return an empty string.
 */
package com.lanrovan.android.rn.bridge;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.util.Log;
import android.view.View;

import com.lanrovan.android.rn.bridge.config.WaxConfig;

/**
 * React Native相关配置
 * <p/>
 */

public class ReactConfiguration {
    private boolean mDebug;
    private int mStatusBarColor = Color.WHITE;
    private Splash mSplash;
    private BundleUpdatePolicy mBundleUpdatePolicy = BundleUpdatePolicy.ALL;
    private BundleReloadPolicy mBundleReloadPolicy = BundleReloadPolicy.APP_START;
    /**
     * Raw flag; isSupportMultiBundle combines it with the debug and local-build state.
     */
    private boolean mSupportMultiBundle = true;
    /**
     * When false, registerScheduleConfig records the config but schedules nothing.
     */
    private boolean mAutoPolling = true;

    public boolean isDebug() {
        return mDebug;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void setStatusBarColor(@ColorInt int statusBarColor) {
        mStatusBarColor = statusBarColor;
    }

    public int getStatusBarColor() {
        return mStatusBarColor;
    }

    public void setSplashView(View splashView) {
        // Wraps the view in a non-fullscreen Splash, replacing any Splash set before.
        Splash splash = new Splash();
        splash.fullScreen = false;
        splash.splashView = splashView;
        setSplash(splash);
    }

    public BundleUpdatePolicy getBundleUpdatePolicy() {
        return mBundleUpdatePolicy;
    }

    public BundleReloadPolicy getBundleReloadPolicy() {
        return mBundleReloadPolicy;
    }

    /**
     * 设置JS的更新策略
     *
     * @param bundleUpdatePolicy 策略
     */
    public void setBundleUpdatePolicy(BundleUpdatePolicy bundleUpdatePolicy) {
        mBundleUpdatePolicy = bundleUpdatePolicy;
    }

    /**
     * 设置JS的加载策略，注意但离线包更新成功后，在JS Bundle下载完成时如何加载新的Bundle
     *
     * @param bundleReloadPolicy 策略
     */
    public void setBundleReloadPolicy(BundleReloadPolicy bundleReloadPolicy) {
        mBundleReloadPolicy = bundleReloadPolicy;
    }

    public void setSupportMultiBundle(boolean supportMultiBundle) {
        mSupportMultiBundle = supportMultiBundle;
    }

    public boolean isSupportMultiBundle() {
        // Example: setSupportMultiBundle(true) together with setDebug(true) returns false, as does
        // any local build. ReactBridgeSDK.start reads this once to pick its bundle policy, while
        // ReactBundleLoader checks it on every load.
        return !isDebug() && mSupportMultiBundle && !WaxConfig.isLocalBuild();
    }

    /**
     * splash页面
     */
    @Deprecated
    public View getSplashView() {
        // Null when no Splash has been set.
        return mSplash != null ? mSplash.splashView : null;
    }

    /**
     * 设置Splash
     */
    public void setSplash(Splash splash) {
        mSplash = splash;
    }

    public Splash getSplash() {
        return mSplash;
    }

    /**
     * 已废弃，始终返回空字符串
     */
    @Deprecated
    public String getJsBundleFile() {
        return "";
    }

    /**
     * 已废弃，调用无效果
     */
    @Deprecated
    public void setJsBundleFile(String jsBundleFile) {
        // The argument is discarded; only a warning is logged.
        Log.w("ReactConfiguration", "setJsBundleFile have no effect , new version of rn-bridge manager js bundle itself");
    }

    /**
     * 已废弃，调用无效果
     */
    @Deprecated
    public void setBundleName(String bundleName) {
        Log.w("ReactConfiguration", "setBundleName have no effect , new version of rn-bridge manager js bundle itself");
    }

    public boolean isAutoPolling() {
        return mAutoPolling;
    }

    public void setAutoPolling(boolean autoPolling) {
        mAutoPolling = autoPolling;
    }

    public static class Splash {
        public boolean fullScreen = false;
        public View splashView;
    }
}
