package com.lanrovan.dijin.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.WebViewSDK;
import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.jsbridge.JsBridge;
import com.android.wacai.webview.webview.WacWebView;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonObject;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.reduxpigeon.PigeonReactModule;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.base.greendao.entity.City;
import com.lanrovan.dijin.base.network.Header;
import com.lanrovan.dijin.base.util.AccountUtil;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.dijin.base.util.WjfUtils;
import com.lanrovan.dijin.login.LoginSDKLauncher;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.DijinEndpoints;
import standin.LoginEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The base layer as the app starts it (BaseSDKLauncher through SDKManager): its database is opened
 * and filled with the server's city list, and every request it builds carries the common headers;
 * for the signed-in user, the fund id and fund accounts the fund API keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSDKManagerTest {

    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A city row as the fund API sends it. */
    @SuppressWarnings("unchecked")
    public static void addCity(StandInServer server, int id, String name, String pinyin, boolean hot) {
        Map<String, Object> city = new LinkedHashMap<>();
        city.put("id", id);
        city.put("areaName", name);
        city.put("areaPinyin", pinyin);
        city.put("cityCode", String.valueOf(id));
        city.put("hotSpot", hot);
        ((List<Map<String, Object>>) server.store.get(DijinEndpoints.CITIES)).add(city);
    }

    /** A promise as React Native hands it to a pigeon; what it is given is ignored. */
    public static PigeonPromise promise() {
        return new PigeonPromise(promise(new String[1]));
    }

    /** A promise that puts what it is given in answer[0]. */
    private static Promise promise(final String[] answer) {
        return new Promise() {
            @Override public void resolve(Object value) { answer[0] = String.valueOf(value); }
            @Override public void reject(String code, String message) { answer[0] = "reject:" + message; }
            @Override public void reject(String code, Throwable e) { answer[0] = "reject:" + e; }
            @Override public void reject(Throwable e) { answer[0] = "reject:" + e; }
            @Override public void reject(String message) { answer[0] = "reject:" + message; }
        };
    }

    /** The user TestHost signs in (its token), as the stand-in user server keeps it, with a bound mobile. */
    @SuppressWarnings("unchecked")
    private void signedIn() {
        JsonObject user = new JsonObject();
        user.addProperty("userId", "7");
        user.addProperty("mobNum", "13800000007");
        user.addProperty("token", "token-7");
        ((Map<String, JsonObject>) server.store.get(LoginEndpoints.USERS)).put("13800000007", user);
    }

    public static void launch(Class<? extends SDKLauncher> launcher) {
        List<Class<? extends SDKLauncher>> launchers = new ArrayList<>();
        launchers.add(BaseSDKLauncher.class);
        launchers.add(launcher);
        SDKManager.getInstance().launchSdks(launchers);
    }

    @Test
    public void launchStoresTheServersCityListWithItsVersion() throws Exception {
        addCity(server, 1, "北京", " beijing", true);
        addCity(server, 2, "上海", "shanghai", false);
        server.store.put(DijinEndpoints.CITY_VERSION, 5);

        SDKManager.getInstance().launchSdks(Collections.<Class<? extends SDKLauncher>>singletonList(BaseSDKLauncher.class));
        TestHost.waitFor(() -> BaseSDKManager.getInstance().getDaoMaster().newSession().getCityDao().count() == 2);

        City beijing = BaseSDKManager.getInstance().getDaoMaster().newSession().getCityDao().loadAll().get(0);
        assertEquals("北京", beijing.getAreaName());
        assertEquals("B", beijing.getFirstLetter());
        assertEquals(5, SPUtil.get(RuntimeEnvironment.getApplication(), "city_version", 0));
    }

    @Test
    public void headersCarryTheDeviceAndTheUserOnceKnown() {
        BaseSDKManager.getInstance().init(RuntimeEnvironment.getApplication(), null, null);

        Map<String, String> headers = Header.initHeads();
        assertTrue(headers.get("X-Uuid").startsWith("android||"));
        assertEquals(headers.get("X-Uuid"), Header.initHeads().get("X-Uuid"));
        assertEquals(SDKManager.getInstance().getAppVersion(), headers.get("X-Appver"));
        assertEquals(String.valueOf(SDKManager.getInstance().getPlatform()), headers.get("X-Platform"));
        assertFalse(headers.containsKey("wjfUserId"));

        SPUtil.put(RuntimeEnvironment.getApplication(), "wjfUserId", "u9");
        assertEquals("u9", Header.initHeads().get("wjfUserId"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signedInWithFundAccountsTheFundQueryOpensTheAccountsPage() throws Exception {
        signedIn();
        List<Map<String, Object>> accounts = new ArrayList<>();
        for (long id = 1; id <= 2; id++) {
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("id", id);
            account.put("balance", 100000 * id);
            account.put("depositAmount", 5000);
            account.put("mainAccount", id == 1 ? 1 : 0);
            accounts.add(account);
        }
        ((Map<String, List<Map<String, Object>>>) server.store.get(DijinEndpoints.FUND_ACCOUNTS)).put("7", accounts);
        SDKManager.getInstance().launchSdks(Collections.<Class<? extends SDKLauncher>>singletonList(BaseSDKLauncher.class));
        // the fund id, as the app asks for it at start
        WjfUtils.requestWjfUserId(null);
        TestHost.waitFor(() -> "7".equals(SPUtil.get(RuntimeEnvironment.getApplication(), "wjfUserId", "")));

        final Activity activity = Robolectric.setupActivity(Activity.class);
        NeutronManage.getInstance().openUrl(activity, "nt://provident-fund-query/fund-custom-query");
        TestHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("FundAccountsPage", shadowOf(activity).getNextStartedActivity().getStringExtra("rn_page"));
    }

    @Test
    @Config(qualifiers = "de")
    @SuppressWarnings("unchecked")
    public void onACommaDecimalDeviceTheFundAccountsComeInYuan() throws Exception {
        signedIn();
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("id", 1L);
        account.put("balance", 123456);
        account.put("depositAmount", 5000);
        account.put("mainAccount", 1);
        ((Map<String, List<Map<String, Object>>>) server.store.get(DijinEndpoints.FUND_ACCOUNTS)).put("7", Collections.singletonList(account));
        SDKManager.getInstance().launchSdks(Collections.<Class<? extends SDKLauncher>>singletonList(BaseSDKLauncher.class));
        final String[] answer = new String[1];
        // as MainActivity asks for them at start
        AccountUtil.fetchAccountList("7", args -> answer[0] = String.valueOf(args[0]));
        TestHost.waitFor(() -> answer[0] != null);
        assertTrue(answer[0], answer[0].contains("\"balance\":1234.56"));
    }

    @Test
    public void theSavedProfilePigeonBindsTheSignedInMobileAndResolves() throws Exception {
        signedIn();
        launch(LoginSDKLauncher.class);
        final String[] answer = new String[1];
        new PigeonReactModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()))
                .send("kSaveProfile", "{\"mobile\":\"13800000007\"}", promise(answer));
        TestHost.waitFor(() -> answer[0] != null);

        assertEquals("{\"status\":\"success\"}", answer[0]);
        assertEquals("7", SPUtil.get(RuntimeEnvironment.getApplication(), "wjfUserId", ""));
    }

    @Test
    public void aPageOpenedWithNeedShareShowsAShareButtonThatOpensTheChooser() {
        BaseSDKManager.getInstance().init(RuntimeEnvironment.getApplication(), null, null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewSDK.open(caller, server.url() + "/page/1?need_share=1");
        WacWebViewActivity page = Robolectric.buildActivity(WacWebViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WacWebView webView = ((WacWebViewFragment) page.getSupportFragmentManager().findFragmentById(android.R.id.content)).getWebView();
        ShadowWebView shadow = shadowOf(webView);
        shadow.getWebViewClient().onPageFinished(webView, ProxyPage.URL);
        ((JsBridge) shadow.getJavascriptInterface(JsBridge.NAME)).call(ProxyPage.READY_ACTION, "{}", "");
        shadowOf(Looper.getMainLooper()).idle();

        TextView share = findText(page.getWindow().getDecorView(), "分享");
        share.performClick();
        assertEquals("com.soltabex.share.activity.ChooseShareActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
