/*
 * Application class that sets up the bundled SDKs in a fixed order, only in the app's main
 * process. It installs the DiJin configuration with environment flags and root URL, then the two
 * SDK managers, the React Native bridge, and the fund, debt-asset, message-center and share
 * modules. After that come the launcher list, BBS middleware and Pigeon handlers, links,
 * multimedia, monitoring and finally the credit-blacklist handler. Web-view behaviour is assembled
 * by adding middleware to the shared MiddlewareManager, some at the head and the rest appended.
 * The static instance set first in onCreate is the Context that EnvirmentManager and the host-info
 * classes reach through getInstance.
 */
package com.solberex;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.android.wacai.webview.WebViewSDK;
import com.android.wacai.webview.WebViewSDKLauncher;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.JalvotraFundInitializer;
import com.jalvotra.financessdk.FinanceSDKLauncher;
import com.jalvotra.financessdk.app.middleware.FinanceChangePwdBridgeMiddleWare;
import com.jalvotra.financessdk.app.middleware.FinanceGesturePasswordMiddleWare;
import com.jalvotra.financessdk.app.middleware.FinanceJsCallbackMiddleWare;
import com.jalvotra.financessdk.app.middleware.FinancePaySuccessMiddleWare;
import com.jalvotra.financessdk.app.middleware.FinanceTitleSetMiddleWare;
import com.jalvotra.financessdk.app.middleware.FinanceUrlDistributorMiddleWare;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.solberex.messageCenter.MessageCenterSDKModule;
import com.solberex.vo.ToBBSDetail;
import com.lanrovan.android.bbs.sdk.BBSActivityLifecycleCallback;
import com.lanrovan.android.bbs.sdk.config.BBSConfig;
import com.lanrovan.android.bbs.sdk.config.BBSSDKLauncher;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.sdk.webview.BBSActionBarMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.BBSInterceptFixMixedMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.BBSInterceptMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.BBSJS2PostMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.BBSOpenHardWareMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.BBSSurveyActive;
import com.lanrovan.android.bbs.sdk.webview.detail.BBSThreadDetailMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.vote.BBSPostVoteMiddleWare;
import com.lanrovan.android.billimport.BillImportSDKManager;
import com.lanrovan.android.creditblacklist.CBLSDKLauncher;
import com.lanrovan.android.dijin.sdk.DiJinSDKActivityLifeCycleListener;
import com.lanrovan.android.dijin.sdk.DiJinSDKConfiguration;
import com.lanrovan.android.dijin.sdk.DiJinSDKLauncher;
import com.lanrovan.android.dijin.sdk.DiJinSDKManager;
import com.lanrovan.android.dijin.sdk.bean.MockAuthInfo;
import com.lanrovan.android.dijin.sdk.config.Global;
import com.lanrovan.android.dijin.sdk.config.LinkConfig;
import com.lanrovan.android.dijin.sdk.rn.NativeDispatchPackage;
import com.lanrovan.android.dijin.sdk.sdk.finance.ActionRecordImp;
import com.lanrovan.android.dijin.sdk.sdk.finance.AppInfoExtractImp;
import com.lanrovan.android.dijin.sdk.sdk.finance.FinanceCallbackImp;
import com.lanrovan.android.dijin.sdk.sdk.finance.UserToastActuatorImp;
import com.lanrovan.android.dijin.sdk.util.AppUtil;
import com.lanrovan.android.gradient.LinearGradientPackage;
import com.lanrovan.android.monitorsdk.MonitorSDK;
import com.lanrovan.android.monitorsdk.config.MonitorConfig;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutronbridge.NeutronBridgeLauncher;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.reduxpigeon.PigeonReactModule;
import com.lanrovan.android.reduxpigeon.PigeonRegisterUtils;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ReactConfiguration;
import com.lanrovan.android.rn.bridge.ReactPackageManager;
import com.lanrovan.android.rn.bridge.module.SplashScreenModule;
import com.lanrovan.android.rn.bridge.monitor.ReactActivityLifeCycleMonitor;
import com.lanrovan.android.zenlatec.DAMListener;
import com.lanrovan.android.zenlatec.DebtAssetSDKLauncher;
import com.lanrovan.android.zenlatec.DebtAssetSDKManager;
import com.lanrovan.android.trinityconfig.TrinityConfig;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.quick.JumpLink;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;
import com.soltabex.share.ShareController;
import com.soltabex.share.pay.IRePayInfo;
import com.soltabex.share.pay.data.RePaymentAuthInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainApplication extends MultiDexApplication {



    /**
     * Null until onCreate runs and never cleared afterwards; static helpers that call getInstance
     * before then would get null.
     */
    private static MainApplication mInstance;

    public static MainApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the process check, so secondary processes also have an instance. It also
        // comes before every step below, because getEenvirmentMode and MicroHostInfoExtractor read
        // preferences through it.
        mInstance = this;
        // Application.onCreate runs in every process of the app; all setup below happens only
        // where the process name equals the package name.
        if (isMainProcess()) {

            // Taken before any SDK work and passed to the monitor, which is initialized near the
            // end, so the recorded time covers the whole startup.
            long appStartTime = System.currentTimeMillis();
            DiJinSDKConfiguration diJinSDKConfiguration = new DiJinSDKConfiguration(this);
            diJinSDKConfiguration.setDebugMode(EnvirmentManager.isDebugMode);
            diJinSDKConfiguration.setRNDebugMode(EnvirmentManager.isRNDebugMode);
            diJinSDKConfiguration.setLogebugMode(EnvirmentManager.isLogebugMode);
            diJinSDKConfiguration.setAPI_MAP(EnvirmentManager.API_MAP);
            diJinSDKConfiguration.setDEFAULT_API(EnvirmentManager.DEFAULT_API);
            diJinSDKConfiguration.setSP_KEY_API(EnvirmentManager.SP_KEY_API);
            // Resolves the stored environment key to its URL at this point; a stored key missing
            // from API_MAP makes the root URL null.
            diJinSDKConfiguration.setRootUrl(EnvirmentManager.getEenvirmentMode());
            // Installed on the DiJin manager before any other SDK is set up.
            DiJinSDKManager.getInstance().setDiJinSDKConfiguration(diJinSDKConfiguration);
            // Must precede initDebtAssetManager, which reads the host info extractor registered
            // here.
            initSDKManager();
            initBridge();
            // The shared debug flag selects the test environment; otherwise production is used.
            TrinityConfig.getInstance().setEnv(EnvirmentManager.isDebugMode ? TrinityConfig.EnvType.test : TrinityConfig.EnvType.production);
            initJalvotraFund();
            initDebtAssetManager();
            //消息中心sdk
            initMessageCenter();
            initShare();
            // Launchers are given as classes, not instances, and handed to launchSDKs in this list
            // order.
            List<Class<? extends SDKLauncher>> launcherList = new ArrayList<>();
            launcherList.add(WebViewSDKLauncher.class);
            launcherList.add(DiJinSDKLauncher.class);
            launcherList.add(DebtAssetSDKLauncher.class);
            launcherList.add(FinanceSDKLauncher.class);
            launcherList.add(BBSSDKLauncher.class);
            launcherList.add(NeutronBridgeLauncher.class);//Neutron接管路由
            launcherList.add(CBLSDKLauncher.class);//信用黑名单SDK

            SDKManager.getInstance().launchSDKs(launcherList);

            initBBS();
            LinkConfig.register();

            MultimediaRepository.init(this);

            // Receives the start time captured at the top of onCreate.
            initMonitor(appStartTime);
            GJJPigeonRegisterUtils.registCreditBlackList();
        }
    }


    /**
     * Logging stays disabled even in debug mode; only the debug setting follows EnvirmentManager.
     */
    private void initMonitor(long appStartTime) {
        MonitorSDK.init(this, new MonitorConfig.Builder()
                .setDebug(EnvirmentManager.isDebugMode)
                .setLogEnabled(false)
                .setAppStartTime(appStartTime)
                .build());
    }


    //初始化bbs相关配置
    private void initBBS() {
        BBSConfig.setEnabled(true);
        // The callback is registered on this Application, so it observes every activity in the
        // process.
        registerActivityLifecycleCallbacks(new BBSActivityLifecycleCallback());

        //上报
        MiddlewareManager.getInstance().addHeadMiddleware(new BBSSurveyActive());
        //拦截器
        MiddlewareManager.getInstance().addHeadMiddleware(new BBSInterceptMiddleWare());
        //帖子详情
        MiddlewareManager.getInstance().addMiddleware(new BBSThreadDetailMiddleWare());
        //js调用
        MiddlewareManager.getInstance().addMiddleware(new BBSJS2PostMiddleWare());
        //用于标题与actionbar的显示与隐藏
        MiddlewareManager.getInstance().addMiddleware(new BBSActionBarMiddleWare());
        // Appended like the thread-detail, JS, action-bar, hardware and vote middleware, whereas
        // the survey and intercept middleware above go through addHeadMiddleware.
        MiddlewareManager.getInstance().addMiddleware(new BBSInterceptFixMixedMiddleWare());
        //android 6.0以上的权限管理
        MiddlewareManager.getInstance().addMiddleware(new BBSOpenHardWareMiddleWare());
        //投票
        MiddlewareManager.getInstance().addMiddleware(new BBSPostVoteMiddleWare());

        //pigeon相关

        PigeonManager.getInstance().register("ToBBSDetail", ToBBSDetail.class, new PigeonListening<ToBBSDetail>() {
            @Override
            public void run(Activity activity, ToBBSDetail params, PigeonPromise promise) {
                // A missing params object or an empty url returns early without resolving or
                // rejecting the promise.
                if (params == null || TextUtils.isEmpty(params.url)) {
                    return;
                }
                // The url goes through BBSUrlUtils.formatUrl before the web view opens it.
                String url = BBSUrlUtils.formatUrl(params.url);
                WebViewSDK.open(activity, url);
            }
        });
    }

    /**
     * Initializes two separate SDKManager singletons. The common one receives this app's extractor
     * and updater, which supply the user id, tokens and token-failure handling; the second is
     * given null for both.
     */
    public void initSDKManager() {
        SDKManager.getInstance().init(this, new MicroHostInfoExtractor(), new MicroHostInfoUpdater());
        // Fully qualified because the simple name SDKManager already refers to the common one;
        // initMessageCenter registers a module on this same instance.
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().init(this, null, null);
    }

    /**
     * Packages and the configuration are registered before ReactBridgeSDK.start is called with
     * this context, and the base and extra Pigeon listener sets are registered after it.
     */
    public void initBridge() {
        ReactConfiguration configuration = new ReactConfiguration();
        // Two modules are registered by class and two packages as instances.
        ReactPackageManager.register(PigeonReactModule.class);
        ReactPackageManager.register(new NativeDispatchPackage());
        ReactPackageManager.register(new LinearGradientPackage());
        ReactPackageManager.register(SplashScreenModule.class);
        configuration.setDebug(EnvirmentManager.isRNDebugMode);
        ReactBridgeSDK.setReactConfiguration(configuration);
        ReactBridgeSDK.start(this);
        PigeonRegisterUtils.registerBaseListeners();
        PigeonRegisterUtils.registerExtraListeners();

        ReactActivityLifeCycleMonitor.getInstance().add(new DiJinSDKActivityLifeCycleListener());
    }

    /**
     * Sets up the fund SDK and registers its web-view middleware; of that middleware only the JS
     * callback one is added at the head, and the others are appended.
     */
    public void initJalvotraFund() {
        // The fund SDK takes its base URL from Global rather than from EnvirmentManager, while its
        // debug flag follows the shared one.
        JalvotraFundInitializer.init(this, Global.getJalvotraFundUrl());
        JalvotraFundInitializer.setDebug(EnvirmentManager.isDebugMode);

        JalvotraFundInitializer.registerUserToast(new UserToastActuatorImp());
        JalvotraFundInitializer.registerActionRecord(new ActionRecordImp());
        JalvotraFundInitializer.registerAppInfoExtract(new AppInfoExtractImp());
        JalvotraFundInitializer.registerFinanceCallback(new FinanceCallbackImp());
        JalvotraFundEnv.setFinanceActivityHasBack(false);

        JalvotraFundInitializer.setHasOpenGesturePassword(false);

        // bridge
        //修改密码
        MiddlewareManager.getInstance().addMiddleware(new FinanceChangePwdBridgeMiddleWare());
        //手势密码设置与清除
        MiddlewareManager.getInstance().addMiddleware(new FinanceGesturePasswordMiddleWare());
        //js调用
        MiddlewareManager.getInstance().addHeadMiddleware(new FinanceJsCallbackMiddleWare());
        //支付成功通知
        MiddlewareManager.getInstance().addMiddleware(new FinancePaySuccessMiddleWare());
        //native title
        MiddlewareManager.getInstance().addMiddleware(new FinanceTitleSetMiddleWare());
        //url 分发
        MiddlewareManager.getInstance().addMiddleware(new FinanceUrlDistributorMiddleWare());

    }

    /**
     * Registers the callbacks the debt-asset SDK uses for secret settings, link handling, help,
     * feedback and two feature flags.
     */
    private void initDebtAssetManager() {
        // Copies the extractor's debug flag at this moment, which is EnvirmentManager.isDebugMode,
        // so it depends on initSDKManager having registered MicroHostInfoExtractor.
        BillImportSDKManager.debugMode = SDKManager.getInstance().getHostInfoExtractor().isDebugMode();
        DebtAssetSDKManager.setListener(new DAMListener() {
            @Override
            public void openSecretSetting(openSecretListener listener) {
                // Reports the secret as set right away, without opening any settings screen.
                listener.onSecretSet();
            }

            @Override
            public void handlerUrl(Activity context, String url) {
                // 自己业务里的地址跳转
                try {
                    // Routes by scheme: http and https open in the web view, and nt goes to
                    // Neutron. Anything else is tried as a jump link, falling back to the web view
                    // when JumpLink.jump returns a negative result. For example, a url without a
                    // scheme makes getScheme return null, so the equals call throws and the catch
                    // opens the url in the web view.
                    Uri uri = Uri.parse(url);
                    //http link to webview
                    if (uri.getScheme().equals("https") || uri.getScheme().equals("http")) {
                        WebViewSDK.open(context, url);
                    } else if (uri.getScheme().equals("nt")) {
                        //nt link to neutron
                        NeutronManage.getInstance().open(context, url);
                    } else {
                        //jump link
                        if (JumpLink.jump(context, url, null) < 0) {
                            WebViewSDK.open(context, url);
                        }
                    }
                } catch (Exception e) {
                    //link to webview
                    WebViewSDK.open(context, url);
                }
            }

            // This flag and isForceBindCardChannel are both fixed to false.
            @Override
            public boolean isTenxun() {
                return false;
            }

            @Override
            public boolean isForceBindCardChannel() {
                return false;
            }

            // Help and feedback open the same destination through one AppUtil call.
            @Override
            public void openHelp(Activity activity) {
                //open help
                AppUtil.openLive800(activity);
            }

            @Override
            public void openFeedBack(Activity activity) {
                AppUtil.openLive800(activity);
            }

            @Override
            public void openSecurityStatement(Activity activity) {
            }
        });
    }

    /**
     * Registers on the fully qualified SDKManager that initSDKManager initialized with a null
     * extractor and updater.
     */
    private void initMessageCenter() {
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().registerModule("MessageCenterSDK", new MessageCenterSDKModule(), false);
    }

    private void initShare() {

        // Each of the five share platforms maps to a MockAuthInfo built for that same AuthType.
        Map<AuthType, IAuthInfo> authInfoMap = new HashMap<>();
        authInfoMap.put(AuthType.TYPE_QQ, new MockAuthInfo(AuthType.TYPE_QQ));
        authInfoMap.put(AuthType.TYPE_SINA_WEIBO, new MockAuthInfo(AuthType.TYPE_SINA_WEIBO));
        authInfoMap.put(AuthType.TYPE_WEIXIN, new MockAuthInfo(AuthType.TYPE_WEIXIN));
        authInfoMap.put(AuthType.TYPE_WEIXIN_CIRCLE, new MockAuthInfo(AuthType.TYPE_WEIXIN_CIRCLE));
        authInfoMap.put(AuthType.TYPE_QQ_ZONE, new MockAuthInfo(AuthType.TYPE_QQ_ZONE));
        ShareController.init(this, new IRePayInfo() {
            @Override
            public RePaymentAuthInfo getAuthInfo() {
                return null;
            }
        }, authInfoMap);
    }

    /**
     * 是否主进程
     */
    private boolean isMainProcess() {
        // Defaults to true, so when the ActivityManager is unavailable or no running entry has
        // this pid, the process counts as main.
        boolean mainProcess = true;

        int pid = android.os.Process.myPid();
        String packageName = this.getPackageName();
        ActivityManager mActivityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            // Stops at the entry for the current pid. A process named exactly after the package
            // yields true, while one named with the package plus ":remote" yields false.
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mActivityManager.getRunningAppProcesses()) {
                if (runningAppProcessInfo.pid == pid && runningAppProcessInfo.processName != null) {
                    mainProcess = runningAppProcessInfo.processName.equals(packageName);
                    break;
                }
            }
        }
        return mainProcess;
    }

}
