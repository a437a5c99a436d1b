/*
 * Boots the app under Tinker's application delegate: the constructor records the instance,
 * onBaseContextAttached installs MultiDex, and onCreate runs a fixed sequence of init methods.
 * Environment, SDK launchers, message center, monitor and hot patch are set up in every process.
 * The rest runs only when AppUtil reports the main process. There, web-view middlewares, pigeon
 * handlers, the React bridge, share, push, BBS and analytics are registered on shared singletons,
 * and then network work starts: token refresh, tab config, activation report, device info, city
 * service URL, white list and app list upload. Several of these steps read manifest meta-data
 * through getMetaData.
 */
package com.lanrovan.android.providentfundandroidapp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.wacai.webview.WebViewSDK;
import com.android.wacai.webview.WebViewSDKLauncher;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.jalvotra.point.PointSDK;
import com.facebook.react.bridge.Callback;
import com.finance.asset.FinanceAssetLauncher;
import com.finance.shelf.FinanceShelfLauncher;
import com.finance.wax.FinanceJsCallbackMiddleWare;
import com.finance.wax.FinanceWaxLauncher;
import com.jalvotra.financessdk.FinanceSDKLauncher;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.JalvotraFundInitializer;
import com.jalvotra.financessdk.app.middleware.FinanceChangePwdBridgeMiddleWare;
import com.jalvotra.financessdk.app.middleware.FinanceGesturePasswordMiddleWare;
import com.jalvotra.financessdk.app.middleware.FinanceTitleSetMiddleWare;
import com.jalvotra.financessdk.app.middleware.FinanceUrlDistributorMiddleWare;
import com.teldatro.wax.FundWaxLauncher;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.lanrovan.android.bbs.sdk.BBSActivityLifecycleCallback;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.sdk.config.BBSSDKLauncher;
import com.lanrovan.android.bbs.sdk.webview.BBSActionBarMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.BBSInterceptFixMixedMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.BBSInterceptMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.BBSJS2PostMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.BBSOpenHardWareMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.BBSSurveyActive;
import com.lanrovan.android.bbs.sdk.webview.detail.BBSThreadDetailMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.vote.BBSPostVoteMiddleWare;
import com.lanrovan.android.billimport.BillImportSDKManager;
import com.lanrovan.android.config.ConfigSDK;
import com.lanrovan.android.creditblacklist.CBLSDKLauncher;
import com.lanrovan.android.djcube.DJCubeSDKLauncher;
import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.evaluate.FeedbackSdkManager;
import com.lanrovan.android.obravik.ObraVik;
import com.lanrovan.android.gradient.LinearGradientPackage;
import com.lanrovan.android.hotpatch.WCHotpatchConfig;
import com.lanrovan.android.hotpatch.WCTinkerManager;
import com.lanrovan.android.loginregistersdk.LrConfig;
import com.lanrovan.android.loginregistersdk.UserCenterLauncher;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.android.ccmmiddleware.middleware.ex.GalleryBridgeMiddleWare;
import com.lanrovan.android.ccmmiddleware.middleware.ex.GetContactsBridgeMiddleWare;
import com.lanrovan.android.ccmmiddleware.middleware.ex.GetSelectContactBridgeMiddleWare;
import com.lanrovan.android.monitorsdk.MonitorSDK;
import com.lanrovan.android.monitorsdk.config.MonitorConfig;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.lanrovan.android.neutronbridge.NeutronBridgeLauncher;
import com.lanrovan.android.providentfundandroidapp.bean.AppActiveResponse;
import com.lanrovan.android.providentfundandroidapp.bean.ToBBSDetail;
import com.lanrovan.android.providentfundandroidapp.environment.APPEnvironment;
import com.lanrovan.android.providentfundandroidapp.messageCenter.MessageCenterSDKModule;
import com.lanrovan.android.providentfundandroidapp.middlewares.JavaScriptInjectMiddleWare;
import com.lanrovan.android.providentfundandroidapp.middlewares.NavBarCloseMiddleWare;
import com.lanrovan.android.providentfundandroidapp.middlewares.WebViewWhiteListManager;
import com.lanrovan.android.providentfundandroidapp.network.FastRequestBuilder;
import com.lanrovan.android.providentfundandroidapp.util.ActiveUtil;
import com.lanrovan.android.providentfundandroidapp.util.AppPigeonRegisterManager;
import com.lanrovan.android.providentfundandroidapp.util.AppUtil;
import com.lanrovan.android.providentfundandroidapp.util.IPLocationUtil;
import com.lanrovan.android.providentfundandroidapp.util.IconsUtil;
import com.lanrovan.android.providentfundandroidapp.util.LinkConfig;
import com.lanrovan.android.providentfundandroidapp.util.ServiceUrlUtil;
import com.lanrovan.android.providentfundandroidapp.util.TabBarUtil;
import com.lanrovan.android.providentfundandroidapp.util.UploadAppListUtil;
import com.lanrovan.android.providentfundandroidapp.util.WhiteListUtil;
import com.lanrovan.android.pushsdk.PushSDK;
import com.lanrovan.android.pushsdk.PushSDKConfig;
import com.lanrovan.android.pushsdk.PushSDKLauncher;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.reduxpigeon.PigeonReactModule;
import com.lanrovan.android.reduxpigeon.PigeonRegisterUtils;
import com.lanrovan.android.rn.FinancialSDKLauncher;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ReactConfiguration;
import com.lanrovan.android.rn.bridge.ReactPackageManager;
import com.lanrovan.android.rxactivityresult.WacRxActivityResult;
import com.lanrovan.android.skyline.Config;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordSdkLauncher;
import com.lanrovan.android.thunder.ThunderSDK;
import com.lanrovan.android.trinityconfig.TrinityConfig;
import com.lanrovan.android.zenlatec.DAMListener;
import com.lanrovan.android.zenlatec.DebtAssetSDKLauncher;
import com.lanrovan.android.zenlatec.DebtAssetSDKManager;
import com.lanrovan.dijin.base.BaseSDKLauncher;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.location.LocationManager;
import com.lanrovan.dijin.base.network.Api;
import com.lanrovan.dijin.base.network.Header;
import com.lanrovan.dijin.base.rn.NativeDispatchPackage;
import com.lanrovan.dijin.base.rn.UrlUtils;
import com.lanrovan.dijin.base.share.MockAuthInfo;
import com.lanrovan.dijin.base.util.DeviceUtil;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.dijin.base.util.WjfUtils;
import com.lanrovan.dijin.base.webview.middleware.DJHtmlLoadMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.DJOpenExternalAppMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.DJSettingMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.DJStyleMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.DJViewPortMiddleWare;
import com.lanrovan.dijin.login.LoginSDKLauncher;
import com.lanrovan.dijin.sdk.loan.LoanSDKLauncher;
import com.lanrovan.dijin.sdk.mine.MineSDKLauncher;
import com.lanrovan.dijin.sdk.query.QuerySDKLauncher;
import com.lanrovan.dijin.sdk.server.ServerSDKLauncher;
import com.lanrovan.dijin.sdk.setting.SettingSDKLauncher;
import com.lanrovan.gjj.organization.OrganizationSDKLauncher;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;
import com.soltabex.share.ShareController;
import com.soltabex.share.pay.IRePayInfo;
import com.soltabex.share.pay.data.RePaymentAuthInfo;
import com.alvovik.NetworkSDKLauncher;
import com.alvovik.gjj.city.CitySDKLauncher;
import com.alvovik.network.NetworkAdapter;
import com.alvovik.network.NetworkConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import proguard.annotation.Keep;

@Keep
public class MainApplicationLike extends DefaultApplicationLike {

	/**
	 * Set by the constructor to the delegate being built; a later construction would replace it.
	 */
	private static MainApplicationLike mInstance;
	public static String TAG = MainApplicationLike.class.getName();

	/**
	 * Dereferences mInstance, so calling this before the delegate's constructor has run throws
	 * NullPointerException.
	 */
	public static Application getInstanceApplication() {
		return mInstance.getApplication();
	}

	@Keep
	public MainApplicationLike(Application application, int tinkerFlags,
	                           boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
	                           long applicationStartMillisTime, Intent tinkerResultIntent) {
		super(application, tinkerFlags, tinkerLoadVerifyFlag,
				applicationStartElapsedTime, applicationStartMillisTime,
				tinkerResultIntent);
		// Recorded after super so that getInstanceApplication returns the Application passed to
		// this delegate.
		mInstance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// initEnv runs first so that Api.HOST, the logging switch and the environment-dependent
		// hosts are set before initSDK launches the SDKs.
		initEnv();
		initSDK();
		initMessageCenter();
		initMonitor();
		initHotpatch();
		// Everything in this branch runs only in the main process, so other processes of the app
		// skip the web view, bridge, analytics and network start-up.
		if (AppUtil.isMainProcess(getApplication())) {
			initBillImportSdk();

			// initBaseSDK runs before initMiddleWare, so the finance middlewares added with
			// addMiddlewareFirst later end up ahead of the base and BBS ones.
			initBaseSDK();

			LinkConfig.registerProcessors();

			initTabIcons();

			//初始化埋点
			initBuryPoint();

			//初始化login
			initUserSDK();

			// Only sends a request when UserManager reports a signed-in user; both results are
			// ignored.
			refreshToken();
			//初始化dijinReact
			initBridge();
			//初始化middleWare
			initMiddleWare();

			//初始化initPigeon 这里尽量只放用于原生的pigeon
			initPigeon();

			initTabConfig();

			initReactLifeCycle();

			//激活上报
			appActive();
			//上传设备信息
			submitDeviceInfo(getApplication());

			stopFinalizerWatchdogDaemon();

			AppPigeonRegisterManager.registerPigeonHandlers();

			// Both fetches take their context from SDKManager, which initSDK has already
			// initialised with the Application in every process.
			ServiceUrlUtil.fetchSavedCityServiceUrl(SDKManager.getInstance().getContext());
			WhiteListUtil.fetchWhiteList(SDKManager.getInstance().getContext());

			//向服务器上传app列表
			uploadAppList();

		}
	}

	private void initReactLifeCycle() {
		ReactLifeCycleResume.registerLifeCycleListener();
	}

	/**
	 * Initialises the activity-result helper before the bill-import SDK, then installs the debt
	 * manager's listener.
	 */
	private void initBillImportSdk() {
		WacRxActivityResult.init(getApplication());
		BillImportSDKManager.initialize();
		billImportSDKManagerRegister();
	}

	/**
	 * Uses reflection to stop the runtime's finalizer watchdog. It loads the nested
	 * Daemons$FinalizerWatchdogDaemon class, takes the no-argument stop method declared on its
	 * superclass, and invokes it on the static INSTANCE field. Both members are made accessible
	 * first so that access checks do not refuse the reflective calls. Any Throwable, for example a
	 * missing class or field on a runtime that lacks them, is only logged at verbose level, so
	 * start-up continues either way.
	 */
	private void stopFinalizerWatchdogDaemon() {
		try {
			Class<?> daemonClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
			Method stopMethod = daemonClass.getSuperclass().getDeclaredMethod("stop");
			stopMethod.setAccessible(true);

			Field daemonField = daemonClass.getDeclaredField("INSTANCE");
			daemonField.setAccessible(true);

			// INSTANCE is static, so get(null) reads it without an owner object.
			stopMethod.invoke(daemonField.get(null));
			Log.v("stopWatchdogDaemon", "stop");
		} catch (Throwable e) {
			// String.valueOf keeps the log call from receiving a null message when the Throwable
			// has none.
			Log.v("stopWatchdogDaemon", String.valueOf(e.getMessage()));
		}
	}

	/**
	 * Fetches the tab configuration asynchronously. When it arrives, the raw JSON string is posted
	 * on the default EventBus as an EVENT_RELOAD_TAB_BAR BaseEvent, and subscribers rebuild the
	 * tab bar from it.
	 */
	private void initTabConfig() {
		TabBarUtil.fetchTabConfig(getApplication(), new TabBarUtil.Callback() {
			@Override
			public void onConfigLoaded(String jsonStr) {
				BaseEvent baseEvent = new BaseEvent("EVENT_RELOAD_TAB_BAR", jsonStr);
				EventBus.getDefault().post(baseEvent);
			}
		});
	}

	private void initUserSDK() {
		// Only debug builds override the login base URL; other builds keep LrConfig's own value.
		if (APPEnvironment.debug) {
			LrConfig.baseUrl = "http://user-test.example";
		}
	}

	@Override
	public void onBaseContextAttached(Context base) {
		// MultiDex is installed here, before onCreate, so that classes in secondary dex files can
		// load. A RuntimeException from it is swallowed and start-up goes on.
		super.onBaseContextAttached(base);
		try {
			MultiDex.install(base);
		} catch (RuntimeException ex) {
		}
	}

	///SDK注册方法_接口实现
	private void billImportSDKManagerRegister() {
		// The debt manager's listener, which DebtAssetSDKManager hands on to the bill-import SDK too.
		DebtAssetSDKManager.setListener(new DAMListener() {
			///webViewSDK打开url
			@Override
			public void openUrl(Context context, String string) {
				WebViewSDK.open(context, string);
			}

			@Override
			public void openSecretSetting(openSecretListener listener) {
				// Calls the listener straight back, so the secret-setting step is reported as done
				// without showing any screen.
				listener.onSecretSet();
			}

			// http and https go to the web view, nt to Neutron, anything else to JumpLink, with the
			// web view where JumpLink has no processor or the url fails to parse.
			@Override
			public void handlerUrl(Activity context, String url) {
				try {
					Uri uri = Uri.parse(url);
					if (uri.getScheme().equals("https") || uri.getScheme().equals("http")) {
						WebViewSDK.open(context, url);
					} else if (uri.getScheme().equals("nt")) {
						NeutronManage.getInstance().openUrl(context, url);
					} else if (JumpLink.jump(context, url, null) < 0) {
						WebViewSDK.open(context, url);
					}
				} catch (Exception e) {
					WebViewSDK.open(context, url);
				}
			}

			@Override
			public boolean isTenxun() {
				return false;
			}

			@Override
			public boolean isForceBindCardChannel() {
				return false;
			}

			@Override
			public void openFeedBack(Activity activity) {
				// Feedback is routed to the app's own Neutron page for the service URL rather than
				// to a screen of the bill-import SDK.
				UrlUtils.open("nt://provident-fund-androidapp/jumToServiceUrl", activity);
			}

			@Override
			public void onBankImport(Activity activity, long bankId) {
				// Only shows the "not supported" toast; the bankId is not used, and nothing
				// happens without an activity.
				if (activity != null) {
					Toast.makeText(activity, "暂时不支持", Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public boolean isCustomBank() {
				return false;
			}

			@Override
			public int getTimeout() {
				return 7200;
			}

			@Override
			public void onBankChanged(long bankId) {
			}

			@Override
			public void onBankDeleted(long bankId) {
			}

			@Override
			public void onFileSelected(String path) {
			}

			@Override
			public void openSecurityStatement(Activity activity) {
			}

			@Override
			public void parseCancel(String from) {
			}

		});
	}

	/**
	 * Starts ThunderSDK before installing Tinker through WCTinkerManager with a default-built
	 * WCHotpatchConfig, passing this delegate as the application-like.
	 */
	private void initHotpatch() {
		ThunderSDK.init(getApplication());

		WCHotpatchConfig.Builder builder = new WCHotpatchConfig.Builder();
		WCTinkerManager.install(this, builder.build());
	}

	/**
	 * Copies APPEnvironment into the shared SDK settings: log switch, Api.HOST, the feedback and
	 * DJCube hosts, the business type "gjj", and the Trinity environment. Debug selects test,
	 * otherwise production.
	 */
	private void initEnv() {
		Log.v("DebugApplication start", APPEnvironment.HOST + ":\n" + APPEnvironment.debug);
		ConfigSDK.refresh(getApplication());
		com.lanrovan.lib.common.assist.Log.enabled = APPEnvironment.debug;
		Api.HOST = APPEnvironment.HOST;
		FeedbackSdkManager.getInstance().setHost(Api.HOST);
		FeedbackSdkManager.getInstance().setBzType("gjj");
		Log.v("DebugApplication end", APPEnvironment.HOST + ":\n" + APPEnvironment.debug);

		TrinityConfig.getInstance().setEnv(APPEnvironment.debug ? TrinityConfig.EnvType.test : TrinityConfig.EnvType.production);

		DJCubeSDKManager.getInstance().setHost(APPEnvironment.HOST);
		DJCubeSDKManager.getInstance().setBizType("gjj");
		if ("https://www.loan-app.example".equals(APPEnvironment.HOST)) {
			DJCubeSDKManager.getInstance().setCreditUrl("https://credit.example");
		} else {
			DJCubeSDKManager.getInstance().setCreditUrl("http://query-test.example");
		}
	}

	private void refreshToken() {
		if (UserManager.getInstance().isLogin()) {
			NeutronBridge.open("nt://sdk-user/refreshtoken", "{}", null, new IBridgeCallback() {
				@Override
				public void onDone(Object response) {
				}

				@Override
				public void onError(Error error) {
				}
			});
		}
	}

	/**
	 * Loads the tab icons bundled with the app through the IconsUtil singleton.
	 */
	private void initTabIcons() {
		IconsUtil.getInstance(getApplication()).initLocalIcons();
	}

	/**
	 * SDKManager is initialised with the host extractor and updater, and the finance initializer
	 * with its main site, before any launcher is started.
	 */
	private void initSDK() {
		SDKManager.getInstance().init(getApplication(), new DjHostInfoExtractor(APPEnvironment.debug), new DjHostInfoUpdater());
		JalvotraFundInitializer.init(getApplication(), JalvotraFundEnv.getMainSite());

		List<Class<? extends SDKLauncher>> launcherList = new ArrayList<>();
		launcherList.add(WebViewSDKLauncher.class);
		launcherList.add(BaseSDKLauncher.class);
		launcherList.add(DJCubeSDKLauncher.class);
		launcherList.add(LoanSDKLauncher.class);
		launcherList.add(QuerySDKLauncher.class);
		launcherList.add(LoginSDKLauncher.class);
		launcherList.add(MineSDKLauncher.class);
		launcherList.add(ServerSDKLauncher.class);
		launcherList.add(FinanceWaxLauncher.class);
		launcherList.add(FinanceShelfLauncher.class);
		launcherList.add(FinanceAssetLauncher.class);
		launcherList.add(FinanceSDKLauncher.class);
		launcherList.add(BBSSDKLauncher.class);
		launcherList.add(NeutronBridgeLauncher.class);
		launcherList.add(CBLSDKLauncher.class);
		launcherList.add(UserCenterLauncher.class);
		launcherList.add(NetworkSDKLauncher.class);
		launcherList.add(GesturePasswordSdkLauncher.class);
		launcherList.add(SettingSDKLauncher.class);
		launcherList.add(BBSSDKLauncher.class);
		launcherList.add(FundWaxLauncher.class);
		launcherList.add(FinancialSDKLauncher.class);
		launcherList.add(PushSDKLauncher.class);
		launcherList.add(OrganizationSDKLauncher.class);
		launcherList.add(CitySDKLauncher.class);
		launcherList.add(DebtAssetSDKLauncher.class);
		launcherList.add(AppLauncher.class);

		// The whole list is handed to launchSdks in the order written, with the app's own
		// AppLauncher last.
		SDKManager.getInstance().launchSdks(launcherList);
	}

	/**
	 * Sets up the shared base layer: React package, location, web-view middlewares, login-related
	 * pigeons, share, the user id, network pigeon and headers, BBS, ObraVik, multimedia and push.
	 * The BBS middlewares and lifecycle callbacks are registered here, before initMiddleWare.
	 */
	private void initBaseSDK() {
		///初始化baseSDK
		//base sdk
		//初始化react插件
		initReactPackageBase();

		//百度地图
		initBaiduMapBase();
		//middle ware
		initMiddleWareBase();
		//初始化原生插件
		initPigeonBase();

		//初始化分享
		initShareBase();
		//获取网金社id
		initWjfUserIdBase(null);

		//初始化NetworkAdapter Pigeon
		NetworkAdapter.initPigeon("network");
		// The header provider is consulted by the network layer, so the value set here decides the
		// headers of later requests.
		NetworkConfig.getInstance().setHeader(new NetworkConfig.ProvidentFundNetworkHeader() {

			@Override
			public HashMap<String, String> getHeaders() {
				// Takes the common headers from Header.initHeads and adds biz-type "gjj" on top,
				// overwriting any biz-type already present.
				HashMap<String, String> headers = Header.initHeads();
				headers.put("biz-type", "gjj");
				return headers;
			}
		});

		initBBSSDK();

		// The server option follows APPEnvironment.debug: TESTING in debug builds, PRODUCTION
		// otherwise.
		ObraVik.init("", "", APPEnvironment.debug ? ObraVik.ServerOption.TESTING : ObraVik.ServerOption.PRODUCTION);

		MultimediaRepository.init(getApplication());

		initPushSdk();

	}

	/**
	 * Initialises the location manager first and then refreshes the city derived from the IP
	 * address.
	 */
	private void initBaiduMapBase() {
		LocationManager.getInstance().init(getApplication());
		IPLocationUtil.refreshCityLocation(getApplication());
	}

	/**
	 * Registration order matters. Each addMiddlewareFirst call goes in front of the middlewares
	 * already added, so NavBarCloseMiddleWare ends up ahead of DJHtmlLoadMiddleWare, and both are
	 * ahead of the others added here with addMiddleware. The SSL white list is applied after the
	 * chain is built.
	 */
	private void initMiddleWareBase() {
		MiddlewareManager.getInstance().addMiddleware(new DJSettingMiddleWare());
		MiddlewareManager.getInstance().addMiddleware(new GalleryBridgeMiddleWare());
		MiddlewareManager.getInstance().addMiddleware(new GetContactsBridgeMiddleWare());
		MiddlewareManager.getInstance().addMiddleware(new GetSelectContactBridgeMiddleWare());
		MiddlewareManager.getInstance().addMiddleware(new DJStyleMiddleWare());
		MiddlewareManager.getInstance().addMiddleware(new DJOpenExternalAppMiddleWare());
		MiddlewareManager.getInstance().addMiddlewareFirst(new DJHtmlLoadMiddleWare());
		MiddlewareManager.getInstance().addMiddleware(new DJViewPortMiddleWare());
		MiddlewareManager.getInstance().addMiddleware(new JavaScriptInjectMiddleWare());
		MiddlewareManager.getInstance().addMiddlewareFirst(new NavBarCloseMiddleWare());
		WebViewWhiteListManager.applySslWhiteList();
	}

	private void initPigeonBase() {
		//告警提示登录
		PigeonRegisterUtils.registerLoginAlert();
		//返回登入页面
		PigeonRegisterUtils.registerBackToLogin();
		//进入安全中心页面、进入账号密码分散规避风险 热更新客服的电话
		PigeonRegisterUtils.registerSecurityCenter();

		//查询服务 同步用户信息
		PigeonRegisterUtils.registerUserInfoSync();
	}

	/**
	 * Adds a share platform only when its manifest key is present. QQ and Weixin each add two
	 * entries, one for friends and one for the zone or circle. With no keys, ShareController gets
	 * an empty map. The repayment info provider always returns null.
	 */
	private void initShareBase() {
		//分享
		Map<AuthType, IAuthInfo> authInfos = new HashMap<>();
		if (hasMetaData("qqKey")) {
			authInfos.put(AuthType.TYPE_QQ, new MockAuthInfo(AuthType.TYPE_QQ));
			authInfos.put(AuthType.TYPE_QQ_ZONE, new MockAuthInfo(AuthType.TYPE_QQ_ZONE));
		}

		if (hasMetaData("sinaKey")) {
			authInfos.put(AuthType.TYPE_SINA_WEIBO, new MockAuthInfo(AuthType.TYPE_SINA_WEIBO));
		}

		if (hasMetaData("wxKey")) {
			authInfos.put(AuthType.TYPE_WEIXIN, new MockAuthInfo(AuthType.TYPE_WEIXIN));
			authInfos.put(AuthType.TYPE_WEIXIN_CIRCLE, new MockAuthInfo(AuthType.TYPE_WEIXIN_CIRCLE));
		}

		com.lanrovan.lib.common.assist.Log.d("#######ShareController", authInfos.toString());
		ShareController.init(getApplication(), new IRePayInfo() {
			@Override
			public RePaymentAuthInfo getAuthInfo() {
				return null;
			}
		}, authInfos);
	}

	/**
	 * getMetaData turns a missing key into "null" through String.valueOf, so both the empty string
	 * and "null" count as absent. For example, a manifest without qqKey yields "null" and returns
	 * false.
	 */
	private boolean hasMetaData(String key) {
		String value = getMetaData(key);
		return !TextUtils.isEmpty(value) && !"null".equals(value);
	}

	private void initReactPackageBase() {
		//注册react 原生插件
		ReactPackageManager.register(new NativeDispatchPackage());

	}

	//初始化网金社ID
	private void initWjfUserIdBase(final Callback cb) {
		// With a cached id the callback, if any, gets it at once. With no cached id, the id is
		// requested through WjfUtils. initBaseSDK passes null, so a cached id leads to no call at
		// all.
		String wjfUserId = (String) SPUtil.get(getApplication(), "wjfUserId", "");
		if (!TextUtils.isEmpty(wjfUserId)) {
			if (cb != null) {
				cb.invoke(wjfUserId);
			}
		} else {
			Log.v("WjfUtils", "initWjfUserId");
			WjfUtils.requestWjfUserId(cb);
		}
	}

	/**
	 * Push is enabled unconditionally. The Xiaomi credentials are set only when both strings are
	 * non-empty. Afterwards FrontBackActivityLifecycleCallbacks is registered on the Application.
	 */
	private void initPushSdk() {
		PushSDKConfig.Builder builder = new PushSDKConfig.Builder().enablePush();

		String xiaomiId = "YOUR_XIAOMI_APP_ID";
		String xiaomiKey = "YOUR_XIAOMI_APP_KEY";

		if (!TextUtils.isEmpty(xiaomiId) && !TextUtils.isEmpty(xiaomiKey)) {
			builder.setAppCredentials(xiaomiId, xiaomiKey);
			com.lanrovan.lib.common.assist.Log.d("push~~~~~", "xiaomiId:" + xiaomiId);
		}

		PushSDKConfig pushConfig = builder.build();
		PushSDK.init(pushConfig);

		//Activity监听
		registerActivityLifecycleCallbacks(new FrontBackActivityLifecycleCallbacks());
	}

	private void initMiddleWare() {
		// ahead of dijin's DJInterceptUrlMiddleWare, which loads every link it is given, so that a
		// finance page's lanrovan://close and native links reach it; behind the callbacks added below
		MiddlewareManager.getInstance().addMiddlewareFirst(new FinanceUrlDistributorMiddleWare());
		MiddlewareManager.getInstance().addMiddlewareFirst(new FinanceJsCallbackMiddleWare());
		// the finance SDK's pages: password change, gesture password, callbacks, titles and links
		// to native screens (the pay result is FinanceShelfLauncher's)
		MiddlewareManager.getInstance().addMiddleware(new FinanceChangePwdBridgeMiddleWare());
		MiddlewareManager.getInstance().addMiddleware(new FinanceGesturePasswordMiddleWare());
		// Registered with addMiddlewareFirst last of all, so this finance SDK callback middleware
		// sits at the very front of the chain.
		MiddlewareManager.getInstance().addMiddlewareFirst(new com.jalvotra.financessdk.app.middleware.FinanceJsCallbackMiddleWare());
		MiddlewareManager.getInstance().addMiddleware(new FinanceTitleSetMiddleWare());
	}

	/**
	 * Forwards to the Application; initBBSSDK and initPushSdk use it to register their activity
	 * callbacks.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
		getApplication().registerActivityLifecycleCallbacks(callback);
	}

	/**
	 * Registers the DiJin and BBS activity callbacks, puts BBSInterceptMiddleWare and then
	 * BBSSurveyActive at the front of the chain and appends the other BBS middlewares. It also
	 * answers the ToBBSDetail pigeon by opening the formatted thread URL in the web view.
	 */
	private void initBBSSDK() {

		registerActivityLifecycleCallbacks(new DiJinActivityLifecycleCallbacks());
		registerActivityLifecycleCallbacks(new BBSActivityLifecycleCallback());

		MiddlewareManager.getInstance().addMiddlewareFirst(new BBSSurveyActive());
		MiddlewareManager.getInstance().addMiddlewareFirst(new BBSInterceptMiddleWare());
		MiddlewareManager.getInstance().addMiddleware(new BBSThreadDetailMiddleWare());
		MiddlewareManager.getInstance().addMiddleware(new BBSJS2PostMiddleWare());
		MiddlewareManager.getInstance().addMiddleware(new BBSActionBarMiddleWare());
		MiddlewareManager.getInstance().addMiddleware(new BBSInterceptFixMixedMiddleWare());
		MiddlewareManager.getInstance().addMiddleware(new BBSOpenHardWareMiddleWare());
		MiddlewareManager.getInstance().addMiddleware(new BBSPostVoteMiddleWare());

		PigeonManager.getInstance().register("ToBBSDetail", ToBBSDetail.class, new PigeonListening<ToBBSDetail>() {
			@Override
			public void run(Activity activity, ToBBSDetail data, PigeonPromise callback) {
				openToBbsDetail(activity, data, callback);
			}

			public void openToBbsDetail(Activity activity, ToBBSDetail toBBSDetail, PigeonPromise callback) {
				// A null payload or an empty url opens nothing, and the callback is not used on
				// either path.
				if (toBBSDetail != null && !TextUtils.isEmpty(toBBSDetail.url)) {
					String newUrl = BBSUrlUtils.formatUrl(toBBSDetail.url);
					WebViewSDK.open(activity, newUrl);
				}
			}

		});
	}

	private void initPigeon() {

		// Builds the About data from string resources and the installed version. The "version"
		// field is appName, the letter V and versionName joined with no spaces, e.g. "AppV1.2.0".
		PigeonManager.getInstance().register("getAbout", String.class, new PigeonListening<String>() {
			@Override
			public void run(Activity activity, String data, PigeonPromise callback) {
				resolveAbout(activity, data, callback);
			}

			public void resolveAbout(Activity activity, String in, PigeonPromise callback) {
				String appName = activity.getResources().getString(R.string.app_name);
				String describe = activity.getResources().getString(R.string.describe);
				String icon = activity.getResources().getString(R.string.icon_uri);
				String versionName = DeviceUtil.getVersionName(activity);
				Log.d("getAppName", appName + "V" + versionName);
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("icon", icon);
				jsonObject.put("version", appName + "V" + versionName);
				jsonObject.put("describe", describe);
				jsonObject.put("appName", appName);
				callback.resolve(jsonObject);
			}
		});

		// Reports the notificationEnable meta-data. A missing key arrives as empty or "null" and
		// is answered as "1".
		PigeonManager.getInstance().register("isNotificationEnable", null, new PigeonListening<String>() {
			@Override
			public void run(Activity activity, String data, PigeonPromise callback) {
				resolveNotificationEnable(activity, data, callback);
			}

			public void resolveNotificationEnable(Activity activity, String in, PigeonPromise callback) {
				String enable = DeviceUtil.getMetaData("notificationEnable");
				if (TextUtils.isEmpty(enable) || "null".equals(enable)) {
					enable = "1";
				}
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("enable", enable);
				callback.resolve(jsonObject);
			}
		});
	}

	/**
	 * Uses a different SDKManager from initSDK's, in the com.lanrovan.android.SDKManager.sdk
	 * package. It is initialised without the two helper objects before MessageCenterSDK is
	 * registered.
	 */
	private void initMessageCenter() {
		com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().init(getApplication(), null, null);
		com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().register("MessageCenterSDK", new MessageCenterSDKModule(), false);
	}

	/**
	 * The start time is read when this method runs, after environment, SDK and message-center
	 * set-up, not at process start. The monitor is built with setEnabled(false).
	 */
	private void initMonitor() {
		long startTime = System.currentTimeMillis();
		MonitorConfig monitorConfig = new MonitorConfig.Builder().setDebug(APPEnvironment.debug).setEnabled(false).setAppStartTime(startTime).build();
		MonitorSDK.init(getApplication(), monitorConfig);
	}

	/**
	 * Native modules are registered before ReactBridgeSDK.start, and reactDebug, not debug, drives
	 * the bridge's debug flag.
	 */
	public void initBridge() {
		/* register NativeModules */
		ReactPackageManager.register(PigeonReactModule.class);
		ReactPackageManager.register(new LinearGradientPackage());

		ReactConfiguration configuration = new ReactConfiguration();
		configuration.setDebug(APPEnvironment.reactDebug);

		ReactBridgeSDK.setReactConfiguration(configuration);
		ReactBridgeSDK.start(getApplication());
	}

	/**
	 * Activation is reported only once per install. If the stored "appActive" preference or
	 * ActiveUtil's marker says the app is already active, no request is sent. Either way, the
	 * three flags are tracked and logged first. For example, oldFlag false and newflag false gives
	 * flag false, so the request is queued on Volley's default queue.
	 */
	public void appActive() {
		boolean flag;
		boolean oldFlag = (boolean) SPUtil.get(getApplication(), "appActive", false);
		boolean newflag = ActiveUtil.isActive(getApplication());
		flag = oldFlag || newflag;

		PointSDK.trackEventWithParam("appActive_flag", "flag = " + flag + " , oldFlag = " + oldFlag + " , newflag = " + newflag);
		Log.v("appActive_flag", "flag = " + flag + " , oldFlag = " + oldFlag + " , newflag = " + newflag);
		if (!flag) {
			com.android.volley.RequestQueue requestQueue = VolleyTools.getDefaultRequestQueue();
			requestQueue.add(FastRequestBuilder.getInstance().appActive(new Response.Listener<AppActiveResponse>() {
				@Override
				public void onResponse(AppActiveResponse response) {
					handleActiveResponse(response);
				}

				public void handleActiveResponse(AppActiveResponse response) {
					// Code 0 counts as accepted, and success is only tracked if the local marker
					// could be created. Any other code, or a network error, is tracked as
					// appActive_fail with the code or error message.
					if (response.getCode() == 0) {
						//激活成功后 创建标记
						boolean result = ActiveUtil.createActiveMarker(getApplication());
						if (result) {
							Log.v("appActive_flag", "激活成功");
							PointSDK.trackEventWithParam("appActive_succeed", "激活成功");
						} else {
							PointSDK.trackEventWithParam("appActive_fail", "激活失败");
							Log.v("appActive_flag", "激活失败");
						}
					} else {
						PointSDK.trackEventWithParam("appActive_fail", "激活失败 code : " + response.getCode());
					}
				}
			}, new WacErrorListener() {
				@Override
				public void onErrorResponse(WacError wacError) {
					PointSDK.trackEventWithParam("appActive_fail", wacError.getErrMsg());
				}
			}).build());
		}
	}

	/**
	 * Delegates the device-info upload to AppUtil with the context it is given; onCreate passes
	 * the Application.
	 */
	public void submitDeviceInfo(Context context) {
		AppUtil.submitDeviceInfo2(context);
	}

	/**
	 * Analytics must start before the later steps that track events, such as appActive; onCreate
	 * calls this before them.
	 */
	public void initBuryPoint() {
		initPointSDK();
		initSkyline();
	}

	private void initPointSDK() {
		// Keys are passed as getMetaData returns them, without the hasMetaData filter, so a
		// missing key arrives as the string "null".
		PointSDK.init(true, getMetaData("flurryKey"), "", false);
		PointSDK.initUmeng(getMetaData("umengKey"));
		com.lanrovan.lib.common.assist.Log.d("PointSDK", "key" + !TextUtils.isEmpty(getMetaData("flurryKey")));
	}

	/**
	 * SDK QA logging is always off. The debug flag only selects between the staging and the
	 * production collection URL, and the app name comes from skyLineAppName meta-data.
	 */
	private void initSkyline() {
		Config config = new Config();
		boolean isDebug = APPEnvironment.debug;
		Log.v("InitSkyline", "Base SkyLine setEnableQALogging : " + isDebug);

		//屏蔽sdk log
		config.setEnableQALogging(false);

		String url = "";
		if (isDebug) {
			url = "http://analytics-staging.example/sensor/sa?project=skyline";
		} else {
			url = "https://analytics.example/sensor/sa?project=gongjijin";
		}

		config.setAppName(getMetaData("skyLineAppName"));
		config.setServerUrl(url);

		Skyline.init(config);
	}

	/**
	 * Reads one manifest meta-data entry as a string. A missing key gives "null" through
	 * String.valueOf, and any exception, including a null metaData bundle or a package lookup
	 * failure, is swallowed and leaves "".
	 */
	private String getMetaData(String key) {
		String metaData = "";
		final Context context = getApplication();

		try {
			final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			final Object value = applicationInfo.metaData.get(key);
			metaData = String.valueOf(value);
		} catch (Exception e) {
		}
		return metaData;
	}

	/**
	 * Delegates the upload of the installed-app list to UploadAppListUtil; it is the last start-up
	 * step in the main process.
	 */
	private void uploadAppList() {
		UploadAppListUtil.uploadAppList();
	}

}
