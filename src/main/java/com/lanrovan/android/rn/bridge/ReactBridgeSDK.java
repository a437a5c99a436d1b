/*
 * Static entry point that wires React Native into the host app and holds its shared state. start
 * must run first: it checks that SDKManager and the Neutron schedule config are ready and picks a
 * multi- or single-bundle policy. It then loads native libraries, registers routing, lifecycle and
 * Pigeon handlers, ensures a bundle file exists and schedules bundle checks. The React Native host
 * is created lazily, from the stored Application, on first use.
 */
package com.lanrovan.android.rn.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.soloader.SoLoader;
import com.lanrovan.android.configsdk.ScheduleConfig;
import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.rn.bridge.bundle.ReactBundlePolicy;
import com.lanrovan.android.rn.bridge.bundle.multi.MultiBundlePolicyImpl;
import com.lanrovan.android.rn.bridge.bundle.single.SingleBundlePolicyImpl;
import com.lanrovan.android.rn.bridge.callback.ActivityLifecycleCallback;
import com.lanrovan.android.rn.bridge.config.WaxConfig;
import com.lanrovan.android.rn.bridge.module.ReactLoaderModule;
import com.lanrovan.android.rn.bridge.monitor.AppLifecycleMonitor;
import com.lanrovan.android.rn.bridge.monitor.RNPerfMonitor;
import com.lanrovan.android.rn.bridge.neutron.RNRegisterCallback;
import com.lanrovan.android.rn.bridge.neutron.RNRegisterFragmentCallback;
import com.lanrovan.android.rn.bridge.ui.piegon.StatusColorPigeonListening;
import com.lanrovan.android.rn.bridge.util.PerfLog;
import com.lanrovan.android.thunder.ThunderSDK;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;

/**
 * React Native Bridge入口类
 * <p/>
 */

public class ReactBridgeSDK {
    private static final String TAG = "ReactBridgeSDK";
    /**
     * Set by start; getReactNativeHost builds the host from this value, so the host should be
     * requested only after start.
     */
    private static Application sApplication = null;
    // 标记是否初始化
    private static boolean sInit = false;
    private static WacReactNativeHost sReactNativeHost;
    private static ReactConfiguration sReactConfiguration;
    private static ReactBundlePolicy sReactBundlePolicy;
    /**
     * Recorded by registerScheduleConfig even when scheduling is skipped, and read back through
     * getLastScheduleConfig.
     */
    private static ScheduleConfig sLastScheduleConfig;

    public static boolean hasInit() {
        return sInit;
    }

    public static void start(Application application) {
        start(application, false);
    }

    /**
     * 使用该方法之前必须保证SDKManager已经初始化，同时NeutronSDK已经自动注入
     *
     * @param application 宿主的Application
     * @param asyncInit   加载so库是否异步完成
     *
     * @throws RuntimeException 如果SDKManager或NeutronSDK未初始化，将抛出异常
     */
    public static synchronized void start(Application application, boolean asyncInit) {
        // start is synchronized, and sInit is set only after every step succeeds. Repeat calls
        // therefore return here, while a call that threw earlier leaves sInit false and can be
        // retried.
        if (sInit) {
            return;
        }
        sApplication = application;

        // 外部必须初始化SDKManager
        if (SDKManager.getInstance().getContext() == null) {
            throw new RuntimeException("please init SDKManager first!");
        }

        // 外部必须自动注入统跳SDK
        if (NeutronManage.getInstance().getScheduleConfig() == null) {
            throw new RuntimeException("请先初始化统跳sdk!");
        }

        // The policy must exist before registerScheduleConfig below, because buildScheduleConfig
        // asks it for the bundle callback. A debug configuration or a local build always yields
        // the single-bundle policy.
        sReactBundlePolicy = getReactConfiguration().isSupportMultiBundle() ? new MultiBundlePolicyImpl() : new SingleBundlePolicyImpl();

        // With asyncInit, SoLoader setup runs on the AsyncTask thread pool and start continues
        // without waiting for it.
        if (asyncInit) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    SoLoader.init(sApplication, false);
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            SoLoader.init(sApplication, false);
        }
        registerNeutron();
        WaxConfig.init(sApplication);
        // 确保Bundle文件可用
        getReactBundlePolicy().getBundleManager().ensureBundleFile();
        // Default schedule of interval 30 with the FOREGROUND option; registerScheduleConfig
        // copies these into a full config and fills in the rest.
        ScheduleConfig scheduleConfig = new ScheduleConfig();
        scheduleConfig.interval = 30L;
        scheduleConfig.option = ScheduleConfig.Option.FOREGROUND;
        registerScheduleConfig(scheduleConfig);
        RNPerfMonitor.init();
        ThunderSDK.init(sApplication);
        sInit = true;
    }

    public static void setReactConfiguration(ReactConfiguration reactConfiguration) {
        sReactConfiguration = reactConfiguration;
    }

    public static void registerScheduleConfig(ScheduleConfig scheduleConfig) {
        ScheduleConfig config = buildScheduleConfig(scheduleConfig);
        final boolean isLocalBuildBundle = WaxConfig.isLocalBuild();

        // 记录最后一次初始化的ScheduleConfig配置
        sLastScheduleConfig = config;

        // 如果为Debug模式或本地构建就不进行定时更新
        if (getReactNativeHost().getUseDeveloperSupport() || isLocalBuildBundle) {
            // Debug模式下就不再使用ScheduleConfig
        } else {
            // Polling is scheduled only when developer support is off, the bundle is not a local
            // build and auto polling is enabled. sReactConfiguration is read directly here; during
            // start it already exists because getReactConfiguration created it above.
            if (sReactConfiguration.isAutoPolling()) {
                ScheduleConfigSDK.schedule(config);
            }
        }
    }


    public static void clear() {
    }

    @VisibleForTesting
    public static ScheduleConfig buildScheduleConfig(ScheduleConfig scheduleConfig) {
        // Only interval, option and url come from the argument. For example, interval 30, option
        // FOREGROUND, an empty url and multi-bundle on give the name rnbundle, the host app
        // version, empty params, the default v2 fetch url and a callback from the current policy.
        ScheduleConfig config = new ScheduleConfig();

        // Requires sReactBundlePolicy to have been set by start or setReactBundlePolicy.
        config.callback = sReactBundlePolicy
                .createBundleCallback();

        config.name = "rnbundle";

        config.appVersion = SDKManager.getInstance().getAppVersion();
        config.interval = scheduleConfig.interval;
        config.option = scheduleConfig.option;
        config.params = new HashMap<>();

        // A non-empty url from the caller overrides the default endpoint in either mode.
        if (getReactConfiguration().isSupportMultiBundle()) {
            config.url = TextUtils.isEmpty(scheduleConfig.url) ? "https://config.host.example/client/rn-bundle/api/v2/fetch" : scheduleConfig.url;
        } else {
            config.url = TextUtils.isEmpty(scheduleConfig.url) ? "https://config.host.example/client/rn-bundle/api/fetch" : scheduleConfig.url;
        }

        return config;
    }

    public static WacReactNativeHost getReactNativeHost() {
        // Locking on the class makes concurrent first calls create a single host.
        synchronized (WacReactNativeHost.class) {
            if (sReactNativeHost == null) {
                sReactNativeHost = new WacReactNativeHost(sApplication);
            }
        }
        return sReactNativeHost;
    }

    public static ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }


    public static void loadBundle() {
        ReactInstanceManager manager = getReactInstanceManager();
        // Returns early once context creation has begun, so repeated calls never start a second
        // context; ReactBundleLoader calls this whenever it finds no current context.
        if (manager.hasStartedCreatingInitialContext()) {
            return;
        }
        PerfLog.d(LogTag.TAG_PERFORMANCE, "开始加载base bundle");
        manager.createReactContextInBackground();
    }

    public static ReactConfiguration getReactConfiguration() {
        if (sReactConfiguration == null) {
            // Created lazily with defaults. Replacing it through setReactConfiguration after start
            // does not change the bundle policy already chosen there.
            sReactConfiguration = new ReactConfiguration();
        }
        return sReactConfiguration;
    }

    public static ReactBundlePolicy getReactBundlePolicy() {
        return sReactBundlePolicy;
    }

    @VisibleForTesting
    public static void setReactBundlePolicy(ReactBundlePolicy mReactBundlePolicy) {
        sReactBundlePolicy = mReactBundlePolicy;
    }

    private static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    private static void registerNeutron() {
        // Registers the rn route with Neutron for both activities and fragments.
        NeutronManage.getInstance().registerCallBack("rn", new RNRegisterCallback());
        NeutronManage.getInstance().registerFragmentCallBack("rn", new RNRegisterFragmentCallback());

        ReactPackageManager.register(ReactLoaderModule.class);

        // ActivityLifecycle
        sApplication.registerActivityLifecycleCallbacks(new ActivityLifecycleCallback());
        // Registering the monitor as activity lifecycle callbacks lets it receive activity events
        // for its listeners, such as those added by BundleReloadActionFactory.
        sApplication.registerActivityLifecycleCallbacks(AppLifecycleMonitor.getInstance());

        // RN与Native桥接
        PigeonManager.getInstance().register("setStatusBarColor", String.class, new StatusColorPigeonListening());
        PigeonManager.getInstance().register("setResult", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                // With no data or no activity the call is ignored; otherwise the string goes back
                // to the caller activity under __RESULT__ with RESULT_OK.
                if (o != null && activity != null) {
                    Intent intent = new Intent();
                    final String data = (String) o;
                    intent.putExtra("__RESULT__", data);
                    activity.setResult(Activity.RESULT_OK, intent);
                }
            }
        });

        PigeonManager.getInstance().register("setError", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                if (o != null && activity != null) {
                    Intent intent = new Intent();
                    final String error = (String) o;
                    intent.putExtra("__ERROR__", error);
                    // Errors use result code -100 with the string under __ERROR__, which keeps
                    // them apart from RESULT_OK.
                    activity.setResult(-100, intent);
                }
            }
        });
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static ScheduleConfig getLastScheduleConfig() {
        return sLastScheduleConfig;
    }
}
