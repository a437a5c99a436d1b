/*
 * Holds one process-wide SDKManager that the host app fills through init with its Application, a
 * HostInfoExtractor and a HostInfoUpdater, and then passes to each SDK started by launchSdks. Each
 * launcher class is instantiated reflectively. Its HostLifecycleCallback gets the same three
 * objects, is launched and is kept in a static set, so the dispatch methods later send resume,
 * pause, login and logout to every registered callback. Platform, app version, market code and
 * device id are read lazily through AppUtil and cached on the instance, and lookup errors go to
 * the updater's onError. init must run before launchSdks, or the callbacks receive null
 * collaborators.
 */
package com.lanrovan.lib.common.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lanrovan.lib.common.utils.AppUtil;
import com.lanrovan.lib.common.utils.DebugUrlUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * SDK管理器，提供SDK基础设施信息
 */
@SuppressWarnings("unused")
public class SDKManager {

    /**
     * Created when the class loads, so getInstance never returns null; the instance fields stay
     * null until init is called.
     */
    private static final SDKManager INSTANCE = new SDKManager();
    /**
     * Static and shared by all callers; only onStart adds to it and the dispatch methods iterate
     * it. Being a HashSet, its iteration order is not launch order, and a callback equal to one
     * already present is not added a second time, although its init and onLaunch have still run.
     */
    private static final HashSet<HostLifecycleCallback> CALLBACKS = new HashSet<>();
    private Application mContext;
    private HostInfoExtractor mExtractor;
    private HostInfoUpdater mUpdater;
    /**
     * Zero means not read yet; getPlatform caches only values above zero.
     */
    private int mPlatform;
    private String mAppVersion;
    private String mMarketCode;
    private String mDeviceId;
    private boolean mSaveDebugUrl = false; //save debug urls
    private Map<String, String> debugUrl;
    private Map<String, String> debugUrlDefault;

    private SDKManager() {
    }

    /**
     * SDK管理器实例对象
     *
     * @return SDK管理器
     */
    public static SDKManager getInstance() {
        return INSTANCE;
    }

    /**
     * SDK初始化行为
     *
     * @param context   application
     * @param extractor the host info extractor.
     * @param updater   the host info updater.
     */
    public void init(Application context, HostInfoExtractor extractor, HostInfoUpdater updater) {
        // A later call replaces all three references; callbacks that were already launched keep
        // the objects they were given.
        mContext = context;
        mExtractor = extractor;
        mUpdater = updater;
    }

    /**
     * 调用SDK的启动方法
     *
     * @param launcher Class of launcher
     */
    private void onStart(Class<? extends SDKLauncher> launcher) {
        if (launcher == null) {
            return;
        }

        try {
            // Needs an accessible no-arg constructor; any failure here, in init or in onLaunch is
            // printed, reported to the updater and only this launcher is skipped.
            SDKLauncher instance = launcher.newInstance();

            HostLifecycleCallback callback = instance.getHostLifecycleCallback();

            if (callback != null) {
                // init runs before onLaunch, and both run before registration, so a callback that
                // throws in either step is never added to CALLBACKS and receives no dispatches.
                callback.init(mContext, mExtractor, mUpdater);
                callback.onLaunch(mContext);
                CALLBACKS.add(callback);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (mUpdater != null) {
                mUpdater.onError(e);
            }
        }
    }

    /**
     * 初始化SDK列表，当收到宿主app初始化以后被触发
     *
     * @param sdks 待启动的sdk信息
     */
    @SuppressWarnings("RedundantCast")
    public void launchSdks(List<Class<? extends SDKLauncher>> sdks) {
        // A null list does nothing. Launchers start in list order, and onStart skips null elements
        // one at a time.
        if (sdks == null) {
            return;
        }

        for (Class<? extends SDKLauncher> item : sdks) {
            onStart(item);
        }
    }

    /**
     * 获取上下文对象
     *
     * @return app context
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 获取宿主信息提取器
     *
     * @return the host info extractor.
     */
    public HostInfoExtractor getExtractor() {
        return mExtractor;
    }

    /**
     * 获取宿主信息更新器
     *
     * @return the host info updater.
     */
    public HostInfoUpdater getUpdater() {
        return mUpdater;
    }

    /**
     * 获取当前使用的平台。
     *
     * @return 平台
     */
    public int getPlatform() {
        // A result of zero or below is never cached, so AppUtil is asked again on the next call;
        // if it throws, the stored value is returned, which starts at 0.
        if (mPlatform > 0) {
            return mPlatform;
        }

        try {
            mPlatform = AppUtil.getPlatform(mContext);
        } catch (Throwable e) {
            if (mUpdater != null) {
                mUpdater.onError(e);
            }
        }
        return mPlatform;
    }

    /**
     * 获取当前使用的客户端版本
     *
     * @return 客户端版本
     */
    public String getAppVersion() {
        // Null or empty results are not cached. On failure the placeholder is returned without
        // being stored, so a later call retries the lookup.
        if (!TextUtils.isEmpty(mAppVersion)) {
            return mAppVersion;
        }

        try {
            mAppVersion = AppUtil.getAppVersion(mContext);
        } catch (Throwable e) {
            if (mUpdater != null) {
                mUpdater.onError(e);
            }
            return "unknow";
        }
        return mAppVersion;
    }

    /**
     * 获取当前使用的打包渠道
     *
     * @return 渠道
     */
    public String getMarketCode() {
        // Uses the same caching and fallback rule as getAppVersion.
        if (!TextUtils.isEmpty(mMarketCode)) {
            return mMarketCode;
        }

        try {
            mMarketCode = AppUtil.getMarketCode(mContext);
        } catch (Throwable e) {
            if (mUpdater != null) {
                mUpdater.onError(e);
            }
            return "unknow";
        }
        return mMarketCode;
    }

    /**
     * fetch last debug urls
     *
     * @return debug urls
     */
    public Map<String, String> getDebugUrls() {
        return DebugUrlUtil.loadDebugUrls(mContext, debugUrl);
    }

    /**
     * @return 是否保存最后一次环境的调试数据
     */
    public boolean isSaveDebugUrl() {
        return mSaveDebugUrl;
    }

    /**
     * 宿主信息提取器的其它取法
     *
     * @return the host info extractor.
     */
    public HostInfoExtractor getHostInfo() {
        return mExtractor;
    }

    public HostInfoExtractor getHostInfoExtractor() {
        return mExtractor;
    }

    public HostInfoExtractor getUserInfo() {
        return mExtractor;
    }

    public HostInfoExtractor getSdkInfo() {
        return mExtractor;
    }

    public HostInfoExtractor getSDKConfig() {
        return mExtractor;
    }

    public HostInfoExtractor getConfig() {
        return mExtractor;
    }

    public HostInfoExtractor getHostConfig() {
        return mExtractor;
    }

    public HostInfoExtractor getUser() {
        return mExtractor;
    }

    public HostInfoExtractor getAccount() {
        return mExtractor;
    }

    public HostInfoExtractor getUserManager() {
        return mExtractor;
    }

    public HostInfoExtractor getUserService() {
        return mExtractor;
    }

    public HostInfoExtractor getUserCenter() {
        return mExtractor;
    }

    public HostInfoExtractor getAccountManager() {
        return mExtractor;
    }

    public HostInfoExtractor getLoginInfo() {
        return mExtractor;
    }

    public HostInfoExtractor getSession() {
        return mExtractor;
    }

    /**
     * 宿主信息更新器的其它取法
     *
     * @return the host info updater.
     */
    public HostInfoUpdater getExceptionPrinter() {
        return mUpdater;
    }

    public HostInfoUpdater getTokenListener() {
        return mUpdater;
    }

    public HostInfoUpdater getTokenHandler() {
        return mUpdater;
    }

    public HostInfoUpdater getTokenCallback() {
        return mUpdater;
    }

    /**
     * @return 渠道 (同 getMarketCode)
     */
    public String getMc() {
        return getMarketCode();
    }

    /**
     * @return sdk 渠道
     */
    public String getChannel() {
        // Reads straight from the extractor with no caching, so init must have supplied a non-null
        // extractor first.
        return mExtractor.getChannel();
    }

    /**
     * @return 应用 id (同 getPlatform)
     */
    public int getAppId() {
        return getPlatform();
    }

    /**
     * @return 按客户端版本区分的存储目录名，升级后不沿用旧版本的文件
     */
    public String getStorageDirName() {
        // When the version lookup fails, this returns the "unknow" placeholder, so every launch
        // that fails shares one directory name.
        return getAppVersion();
    }

    /**
     * get device's unique id
     *
     * @return device id
     */
    public String getDeviceId() {
        // Unlike the other lazy getters there is no catch here, so an AppUtil exception reaches
        // the caller; an empty result is fetched again on the next call.
        if (!TextUtils.isEmpty(mDeviceId)) {
            return mDeviceId;
        }

        return mDeviceId = AppUtil.getDeviceId(mContext);
    }

    /**
     * dispatch on resume
     */
    public void dispatchResume() {
        // Callbacks are called in set order, and an exception from one ends the loop, so the
        // callbacks after it do not get that event.
        for (HostLifecycleCallback callback : CALLBACKS) {
            callback.onResume();
        }
    }

    /**
     * dispatch on pause
     */
    public void dispatchPause() {
        for (HostLifecycleCallback callback : CALLBACKS) {
            callback.onPause();
        }
    }

    /**
     * dispatch on login
     */
    public void dispatchLogin() {
        for (HostLifecycleCallback callback : CALLBACKS) {
            callback.onLogin();
        }
    }

    /**
     * dispatch on logout
     */
    public void dispatchLogout() {
        for (HostLifecycleCallback callback : CALLBACKS) {
            callback.onLogout();
        }
    }
}
