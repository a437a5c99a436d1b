/*
 * Hosts the tab bar and runs the startup work after the splash screen. onCreate builds the tabs
 * from a saved or default config, registers tab-select callbacks, may show a splash dialog, acts
 * on push extras and starts several reports. Three EventBus subscribers take the same BaseEvent
 * type and each filters by event name, to reload tabs, refresh red dots or load the popup. The
 * splashDialogShown and advertRequested flags put the popup after the splash dialog and allow one
 * popup request per activity instance. When no popup is shown, a version check runs instead.
 */
package com.lanrovan.android.providentfundandroidapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jalvotra.point.PointSDK;
import com.facebook.react.bridge.Callback;
import com.lanrovan.android.djcube.util.NeutronUtil;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.lanrovan.android.providentfundandroidapp.MainApplicationLike;
import com.lanrovan.android.providentfundandroidapp.R;
import com.lanrovan.android.providentfundandroidapp.bean.MainPopup;
import com.lanrovan.android.providentfundandroidapp.bean.MaterialsData;
import com.lanrovan.android.providentfundandroidapp.bean.TabConfig;
import com.lanrovan.android.providentfundandroidapp.network.FastRequestBuilder;
import com.lanrovan.android.providentfundandroidapp.network.response.MainPopResponse;
import com.lanrovan.android.providentfundandroidapp.util.NetUtil;
import com.lanrovan.android.providentfundandroidapp.util.ReportUserInfoUtil;
import com.lanrovan.android.providentfundandroidapp.util.ServiceUrlUtil;
import com.lanrovan.android.providentfundandroidapp.util.SplashPictureUtil;
import com.lanrovan.android.providentfundandroidapp.util.TabBarStyleUtil;
import com.lanrovan.android.providentfundandroidapp.util.TabBarUtil;
import com.lanrovan.android.providentfundandroidapp.util.UploadAppListUtil;
import com.lanrovan.dijin.sdk.mine.util.VersionUtil;
import com.lanrovan.android.providentfundandroidapp.view.SplashFragmentDialog;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.WacReactNativeHost;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.warehouse.TabBar;
import com.lanrovan.android.warehouse.status.TabStyleStatus;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.activity.BaseActivity;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.greendao.entity.Account;
import com.lanrovan.dijin.base.network.MicrofundSkyline;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.dijin.base.rn.UrlUtils;
import com.lanrovan.dijin.base.util.AccountUtil;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.dijin.base.util.StringUtils;
import com.lanrovan.dijin.sdk.mine.bean.FeedBackType;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class MainActivity extends BaseActivity {

    //tabbar控件
    private TabBar tabBar;
    //用于判断是否请求过弹窗相关接口
    private boolean advertRequested = false;
    //splash图弹框是否显示
    private boolean splashDialogShown = false;
    //开屏图
    private SplashFragmentDialog splashDialog;
    //是否第一次onResume
    private Boolean firstResume = true;

    //用于计算back键退出程序的时间逻辑
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册EventBus
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_main);

        // tabBar must be set before initTabBar and before any subscriber reloads it.
        tabBar = (TabBar) findViewById(R.id.tabBar);
        //初始化TabBar
        initTabBar();
        //注册TapBar回调
        registerTabCallbacks();
        //显示开屏图
        showSplashDialog();
        //处理推送
        handlePushIntent(getIntent());
        //上报推送状态
        reportNotificationStatus();
        // 查公积金Tab红点啥时候显示
        checkFeedbackFlag();

        //获取tab红点相关配置
        TabBarStyleUtil.getInstance().fetchRedFlag();

        //上报用户信息
        ReportUserInfoUtil.reportUserInfo2();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //只执行从后台过来的切面
        if (!firstResume) {
            // Skipped on the first resume because onCreate has just built the tabs.
            refreshSelectedTab();
        }

        firstResume = false;

        //加载弹框信息
        if(!splashDialogShown) {
            // While the splash dialog is up the popup waits; onSplashEvent loads it when the
            // splash picture event arrives.
            loadMainPopup();
        }

    }

    private void showSplashDialog() {
        MaterialsData materialsData = SplashPictureUtil.getInstance(this).getCachedSplashPicture();
        // The dialog needs a network, a cached picture and a non-empty image URL. Without them
        // splashDialogShown stays false, and the first onResume requests the popup directly.
        if(NetUtil.isNetworkAvailable() && (materialsData != null) && (!TextUtils.isEmpty(materialsData.imgUrl)) ) {
            splashDialog = new SplashFragmentDialog();
            splashDialog.show(getSupportFragmentManager(), "SplashFragmentDialog");
            splashDialogShown = true;
        }
    }

    /**
     * 查公积金Tab红点啥时候显示
     */
    private static void checkFeedbackFlag() {
        // When nothing is stored the type defaults to FEED_BACK_INIT, so a new install goes
        // through the check below.
        int feedBackType = (int) SPUtil.get(BaseSDKManager.getInstance().getApplication(), "GJJ_FEED_BACK_TYPE", FeedBackType.FEED_BACK_INIT.getCode());
        String userId = SDKManager.getInstance().getExtractor().getToken();
        // Runs only with a non-empty token and only while the type is still INIT; once it is set
        // to APPEAR it is not checked again here.
        if(!StringUtils.isEmpty(userId) && feedBackType == FeedBackType.FEED_BACK_INIT.getCode()) {//用户登录了
            String userID = (String) SPUtil.get(BaseSDKManager.getInstance().getApplication(), "wjfUserId", "");
            AccountUtil.fetchAccountList(userID, new Callback() {
                @Override
                public void invoke(Object... objects) {
                    // The callback ignores its arguments and reads the account list from shared
                    // preferences. A missing or empty list leaves the type at INIT, so the check
                    // runs again on the next launch.
                    String accountList = (String) SPUtil.get(BaseSDKManager.getInstance().getApplication(), "SP_KEY_GJJ_ACCOUNT_LIST", "");
                    List<Account> accounts = JSON.parseArray(accountList, Account.class);
                    if(accounts != null && accounts.size() > 0) {//存在公积金
                        Log.d("TAB_RED_FLAG", " feedBackType 存在公积金 显示");
                        SPUtil.put(BaseSDKManager.getInstance().getApplication(), "GJJ_FEED_BACK_TYPE", FeedBackType.FEED_BACK_APPEAR.getCode());
                    } else {
                        Log.d("TAB_RED_FLAG", " feedBackType 不存在公积金 不显示");
                    }
                }
            });
        }
    }

    private void initTabBar() {

        String tabConfig = loadTabConfig();
        tabBar.init(tabConfig, getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadTabBar(BaseEvent event) {
        if ("EVENT_USER_LOGIN".equals(event.getName())) {//user登录
            // The weak reference lets the async config callback skip its work when the activity is
            // finishing or has been collected.
            final WeakReference<MainActivity> weakReference = new WeakReference<>(this);
            //更新红点
            Log.d("Tab_RED_FLAG", "EVENT_USER_LOGIN");
            refreshRedFlag();

            //刷新 tabBar
            TabBarUtil.fetchTabConfig(this.getApplication(), new TabBarUtil.Callback(){
                @Override
                public void onConfigLoaded(String response) {
                    MainActivity activity = weakReference.get();
                    if (activity != null && !activity.isFinishing()) {
                        if (activity.tabBar == null) {
                            return;
                        }
                        // An empty response keeps the current tabs.
                        if (!TextUtils.isEmpty(response)) {
                            activity.tabBar.reload(response);
                        }
                    }
                }
            });

            //上报用户信息
            ReportUserInfoUtil.reportUserInfo2();
            //上报app列表
            UploadAppListUtil.uploadAppList();
        }else if("EVENT_RELOAD_TAB_BAR".equals(event.getName())){
            Object object = event.getObject();
            // Payloads that are not strings, or are empty, are ignored.
            if (object!=null && object instanceof String && !TextUtils.isEmpty(object.toString())){
                String tabBarConfig = object.toString();
                tabBar.reload(tabBarConfig);
            }

        } else if("localCity".equals(event.getName())) { //城市定位成功
            String cityName = (String) SPUtil.get(this, "cityname", "");
            Log.d("定位成功", cityName);
            ServiceUrlUtil.fetchSavedCityServiceUrl(getApplicationContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {

        // All BaseEvents reach this subscriber; any other name is left to the other handlers.
        if(event != null && "event_fund_account_change".equals(event.getName())) {
            Log.d("TAB_RED_FLAG....", "公积金添加、删除、更新、切换主账号成功");
            //更新红点
            refreshRedFlag();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSplashEvent(BaseEvent event) {

        // loadMainPopup does not read splashDialogShown, so clearing the flag after the call does
        // not change the request. Clearing it lets a later onResume try, which advertRequested
        // then turns away.
        if(event != null && "EVENT_SP_SPLASH_PIC".equals(event.getName())) {
            //加载弹框
            loadMainPopup();
            splashDialogShown = false;
        }
    }

    /**
     * 刷新红点
     */
    private void refreshRedFlag() {
        // fetchRedFlag runs only after the route reports done; on an error the red dot state stays
        // as it was.
        NeutronUtil.openNeutron(this, "nt://provident-fund-mine/refreshRedFlag", new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
                TabBarStyleUtil.getInstance().fetchRedFlag();
            }

            @Override
            public void onError(Error error) {

            }
        });
    }

    private String loadTabConfig() {

        // A saved config is used first; otherwise a default is built from the cache directory
        // path.
        String config = (String) SPUtil.get(getApplication(), "KEY_TAB_CONFIG", "");

        if (TextUtils.isEmpty(config)) {
            config = TabConfig.tabConfigDefault(FileUtil.getCacheDir(this).getPath());
        }

        return config;
    }

    private void reportNotificationStatus() {

        String bundleUrl = "nt://provident-fund-setting/notification-is-open";

        NeutronBridge.open(bundleUrl, "{}", MainActivity.this, new IBridgeCallback() {
            @Override
            public void onDone(Object o) {

                // The result is parsed only when it is a string. A result of another type, or one
                // without "open", sends no event.
                if (o != null && o instanceof String) {
                    String res = o.toString();
                    JSONObject resultJSONObject = JSONObject.parseObject(res);
                    if (resultJSONObject != null && resultJSONObject.containsKey("open")) {
                        String open = resultJSONObject.getString("open");
                        org.json.JSONObject jsonObject = new org.json.JSONObject();

                        try {
                            jsonObject.put("wjf_status", open);
                        } catch (JSONException e) {

                        }

                        // A JSONException from put leaves the object empty, and the event is still
                        // sent.
                        MicrofundSkyline.buryPoint("wjf_push_status", jsonObject, true);
                    }
                }
            }

            @Override
            public void onError(Error error) {

            }
        });
    }

    /**
     * 获得当前选中的tab的url
     * @return
     */
    private String getSelectedTabUrl(){
        // Defaults to index 0, and when several tabs are marked selected the last one wins. For
        // example, flags false, true, true give index 2.
        int curIndex = 0;
        for (int i = 0; i < this.tabBar.getTabBarStyle().tabStatuses.length; i++) {
            TabStyleStatus status = this.tabBar.getTabBarStyle().tabStatuses[i];
            if (status.selected){
                curIndex = i;
            }
        }
        return tabBar.getTabBarStyle().tabStatuses[curIndex].url;
    }

    private void refreshSelectedTab(){
        String selectedTabUrl = getSelectedTabUrl();
        // Only the mine and loan tabs get a refresh event; other tabs are left as they are.
        if ("nt://provident-fund-mine/TabHome".equals(selectedTabUrl)) {
            RNEvent event = new RNEvent("RefreshMinePage",null);
            event.send();
            //刷新红点
            TabBarStyleUtil.getInstance().fetchRedFlag();
        } else if ("nt://provident-fund-loan/LoanTab".equals(selectedTabUrl)) {
            RNEvent event = new RNEvent("RefreshLoanPage",null);
            event.send();
        }
    }

    private void registerTabCallbacks() {
        // 注册新的点击回调
        IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-warehouse/register-selected-callback");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("index", 0);jsonObject.put("callback", "nt://provident-fund-androidapp/tab-select?name=HomeTab");
            bundle.setContent(jsonObject.toString());
            NeutronManage.getInstance().openBundle(bundle);

            jsonObject.put("index", 1);jsonObject.put("callback", "nt://provident-fund-androidapp/tab-select?name=LoanTab");
            bundle.setContent(jsonObject.toString());
            NeutronManage.getInstance().openBundle(bundle);

            jsonObject.put("index", 2);jsonObject.put("callback", "nt://provident-fund-androidapp/tab-select?name=FinanceTab");
            bundle.setContent(jsonObject.toString());
            NeutronManage.getInstance().openBundle(bundle);

            jsonObject.put("index", 3);jsonObject.put("callback", "nt://provident-fund-androidapp/tab-select?name=BulterTab");
            bundle.setContent(jsonObject.toString());
            NeutronManage.getInstance().openBundle(bundle);

            jsonObject.put("index", 4);jsonObject.put("callback", "nt://provident-fund-androidapp/tab-select?name=Profile");
            bundle.setContent(jsonObject.toString());
            NeutronManage.getInstance().openBundle(bundle);
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载主页面弹窗
     */
    private void loadMainPopup() {
        // The flag is set before the request, so later resumes never send it again, even after a
        // failure.
        if (!advertRequested) {
            advertRequested = true;
            String pushedIds = (String) SPUtil.get(MainActivity.this, "PUSHED_IDS_NEW",
                    "");
            FastRequestBuilder.getInstance().requestAdvert(pushedIds, new Response.Listener<MainPopResponse>() {
                        @Override
                        public void onResponse(MainPopResponse response) {
                            //成功
                            if (response != null && response.isSuccess()) {
                                MainPopup mainPopup = response.getData();
                                // The returned pushed ids are saved under two keys, and
                                // PUSHED_IDS_NEW is sent with the next request.
                                SPUtil.put(MainApplicationLike.getInstanceApplication(),"pushedIds",mainPopup.getPushedIds());
                                SPUtil.put(MainApplicationLike.getInstanceApplication(), "PUSHED_IDS_NEW", mainPopup.getPushedIds());
                                // No image means no popup, so the version check runs instead. It
                                // also runs for an unsuccessful response and for a network error,
                                // so each request is followed by either the popup or the version
                                // check.
                                if (StringUtils.isEmpty(mainPopup.getImgUrl())) {//没有弹框
                                    VersionUtil.checkVersion(MainActivity.this, true, true);
                                } else {//显示弹框
                                    Intent intent = new Intent(MainActivity.this,
                                            AdvertActivity.class);
                                    intent.putExtra("imageUrl", mainPopup.getImgUrl());
                                    intent.putExtra("url", mainPopup.getLinkUrl());
                                    // The type code serves as the advert id for AdvertActivity's
                                    // click event and for the show event below.
                                    intent.putExtra("advertId",String.valueOf(mainPopup.getTypeCode()));
                                    // needLogin is turned into text; AdvertActivity asks for login
                                    // only when it reads "1".
                                    intent.putExtra("needLogin",String.valueOf(mainPopup.getNeedLogin()));
                                    startActivity(intent);

                                    try{
                                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                                        jsonObject.put("id",mainPopup.getTypeCode());
                                        MicrofundSkyline.buryPoint("showAdvertPop", jsonObject, true);
                                    }catch (Exception e){}
                                }
                            } else {
                                VersionUtil.checkVersion(MainActivity.this, true, true);
                            }
                        }
                    }, new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError error) {
                            //没弹框
                            VersionUtil.checkVersion(MainActivity.this, true, true);
                        }
                    }
            ).execute();
        }
    }

    /**
     * Process the MENU key to trigger global the developer menu
     *
     * @param keyCode
     * @return
     */
    public boolean handleDevMenuKey(int keyCode) {
        WacReactNativeHost host = ReactBridgeSDK.getReactNativeHost();
        // The menu key opens the dev options only when a React instance exists and developer
        // support is on; otherwise false lets onKeyDown fall through.
        if (host.hasInstance() && host.getUseDeveloperSupport()) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                host.getReactInstanceManager().showDevOptionsDialog();
                return true;
            }
        }
        return false;
    }


    /**
     * 处理推送
     *
     * @param in
     */
    private void handlePushIntent(Intent in) {
        // A null intent gives no URL and no tracking.
        String pushUrl = in == null ? null : in.getStringExtra("PUSH_URL");
        String uuid = in == null ? null : in.getStringExtra("PUSH_UUID");
        boolean isFromService = in == null ? false : in.getBooleanExtra("IS_FROM_SERVICE",false);
        String title = in == null ? null : in.getStringExtra("PUSH_TITTLE");

        //若是由于推送启动
        if (isFromService) {
            PointSDK.trackEventWithParam("catch_push_open", uuid);
            Skyline.track("catch_push_open");

            try{
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                if(!TextUtils.isEmpty(pushUrl)) {
                    jsonObject.put("hf_advert_id", pushUrl);
                }
                if(!TextUtils.isEmpty(title)) {
                    jsonObject.put("wjf_advert_name", title);
                }
                MicrofundSkyline.buryPoint("wjf_openpushmsg", jsonObject, true);
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (pushUrl != null) {
            // Only URLs that start with "microfund" are checked for need_login. When it is "1" and
            // there is no token, login opens and the push URL is not opened afterwards.
            if (pushUrl.startsWith("microfund")) {
                String need_login = Uri.parse(pushUrl).getQueryParameter("need_login");
                String token = BaseSDKManager.getInstance().getHostInfoExtractor().getToken();
                if(StringUtils.isEmpty(token) && "1".equals(need_login)) {
                    NeutronUtil.openNeutron(this, "nt://provident-fund-login/login", null);
                    return;
                }
            }
            UrlUtils.open(pushUrl, this);
        }
    }

    /**
     * 连续两次点击返回键退出APP
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses less than 1000 ms apart exit. For example, presses at 5000 and 5800 exit,
        // while presses at 5000 and 6200 show the toast again and restart the window.
        if (currentTime - lastBackPressTime < 1000) {
            //退出
            super.onBackPressed();
        } else {
            //提示
            lastBackPressTime = currentTime;
            new Toaster(this).showToast(R.string.double_click_to_exit);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because of the short-circuit, a handled menu key returns true without calling super.
        return handleDevMenuKey(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A push that arrives while this activity is running is handled the same way as at
        // creation.
        handlePushIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register in onCreate, so no events reach the activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
