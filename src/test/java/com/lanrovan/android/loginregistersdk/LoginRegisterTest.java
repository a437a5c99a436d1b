package com.lanrovan.android.loginregistersdk;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.activity.LrRegisterActivity;
import com.lanrovan.android.loginregistersdk.activity.LrWebViewActivity;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.providentfundandroidapp.util.LinkConfig;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.LoginEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login SDK's pages as its routes open them, signing in against the stand-in user server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    private StandInServer server;
    private Activity host;
    private final String[] answer = new String[1];

    private final INeutronCallBack<String> callBack = new INeutronCallBack<String>() {
        @Override
        public void onDone(String object) {
            answer[0] = object;
        }

        @Override
        public void onError(Error error) {
            answer[0] = "error: " + error.getMessage();
        }
    };

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        host = Robolectric.setupActivity(Activity.class);
        UserManager.getInstance().logout();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LrLoginActivity openLogin() {
        Intent intent = new LoginRegisterNeutronService().openLoginAct(host, new Params(), callBack);
        return Robolectric.buildActivity(LrLoginActivity.class, intent).setup().get();
    }

    private void registered(String mobNum, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", "100001");
        user.addProperty("mobNum", mobNum);
        user.addProperty("nickName", "老王");
        user.addProperty("password", password);
        @SuppressWarnings("unchecked")
        Map<String, JsonObject> users = (Map<String, JsonObject>) server.store.get(LoginEndpoints.USERS);
        users.put(mobNum, user);
    }

    @Test
    public void loginWithPhoneAndPasswordSignsTheUserIn() throws Exception {
        registered("13800000001", "secret1");
        final LrLoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.etAccount)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret1");
        login.findViewById(R.id.btnLogin).performClick();
        TestHost.waitFor(() -> answer[0] != null);

        assertEquals("{\"status\":\"success\"}", answer[0]);
        assertTrue(login.isFinishing());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("100001", UserManager.getInstance().getUserInfo().getUserId());
        assertEquals("老王", UserManager.getInstance().getUser().getName());
    }

    @Test
    public void aWrongPasswordIsRefusedAndNobodyIsSignedIn() throws Exception {
        registered("13800000001", "secret1");
        final LrLoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.etAccount)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        TestHost.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(null, answer[0]);
    }

    @Test
    public void turningTheDeviceKeepsTheLoginOpenAndOnlyLeavingCancels() {
        Intent intent = new LoginRegisterNeutronService().openLoginAct(host, new Params(), callBack);
        ActivityController<LrLoginActivity> login = Robolectric.buildActivity(LrLoginActivity.class, intent).setup();
        login.recreate();
        assertEquals(null, answer[0]);

        login.get().finish();
        login.pause().stop().destroy();
        assertEquals("{\"status\":\"cancel\"}", answer[0]);
    }

    @Test
    public void registerWithTheSmsCodeSignsTheNewUserIn() throws Exception {
        Intent intent = new LoginRegisterNeutronService().openRegisterAct(host, new Params(), null);
        final LrRegisterActivity register = Robolectric.buildActivity(LrRegisterActivity.class, intent).setup().get();
        ((EditText) register.findViewById(R.id.etMobile)).setText("13900000002");
        register.findViewById(R.id.btnVercode).performClick();
        @SuppressWarnings("unchecked")
        final Map<String, String> codes = (Map<String, String>) server.store.get(LoginEndpoints.CODES);
        TestHost.waitFor(() -> codes.containsKey("register:13900000002"));

        ((EditText) register.findViewById(R.id.etVercode)).setText(codes.get("register:13900000002"));
        ((EditText) register.findViewById(R.id.etPassword)).setText("pw2");
        register.findViewById(R.id.btnRegister).performClick();
        TestHost.waitFor(register::isFinishing);

        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("13900000002", UserManager.getInstance().getUserInfo().getMobNum());
    }

    /** Signs the registered user in through the login page, as the first test does. */
    private void signIn(String mobNum, String password) throws Exception {
        registered(mobNum, password);
        final LrLoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.etAccount)).setText(mobNum);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        TestHost.waitFor(() -> answer[0] != null);
        answer[0] = null;
    }

    private static Params content(String json) {
        Params params = new Params();
        params.setContent(json);
        return params;
    }

    @Test
    public void bindMobileWithTheSmsCodeGivesTheUserTheNewNumber() throws Exception {
        signIn("13800000001", "secret1");
        LoginRegisterNeutronService service = new LoginRegisterNeutronService();
        service.getSMSVercodeForBindMobileNumber(host, content("{\"mobNum\":\"13700000003\"}"), callBack);
        TestHost.waitFor(() -> answer[0] != null);
        assertEquals("{\"status\":\"success\"}", answer[0]);
        @SuppressWarnings("unchecked")
        Map<String, String> codes = (Map<String, String>) server.store.get(LoginEndpoints.CODES);

        answer[0] = null;
        service.bindMobileNumberWithVercode(host, content("{\"mobNum\":\"13700000003\",\"vercode\":\"" + codes.get("bind:13700000003") + "\"}"), callBack);
        TestHost.waitFor(() -> answer[0] != null);
        assertEquals("{\"status\":\"success\"}", answer[0]);

        answer[0] = null;
        service.getUserInfo(host, new Params(), callBack);
        assertTrue(answer[0], answer[0].contains("13700000003"));
    }

    @Test
    public void theTokenIsRefreshedAndLogoutSignsTheUserOut() throws Exception {
        signIn("13800000001", "secret1");
        String token = UserManager.getInstance().getUserInfo().getToken();
        LoginRegisterNeutronService service = new LoginRegisterNeutronService();
        service.refreshToken(host, new Params(), callBack);
        TestHost.waitFor(() -> answer[0] != null);
        assertEquals("{\"status\":\"success\"}", answer[0]);
        assertFalse(token.equals(UserManager.getInstance().getUserInfo().getToken()));

        answer[0] = null;
        service.logout(host, new Params(), callBack);
        assertEquals("{\"status\":\"success\"}", answer[0]);
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void theChangePasswordPageStaysOpenAtItsUrl() throws Exception {
        LinkConfig.registerProcessors();
        signIn("13800000001", "secret1");
        NeutronManage.getInstance().openUrl(host, "nt://sdk-user/changepassword");
        Intent started = shadowOf(host).getNextStartedActivity();
        LrWebViewActivity page = Robolectric.buildActivity(LrWebViewActivity.class, started).setup().get();

        WebView webView = (WebView) page.findViewById(com.lanrovan.wacwebview.R.id.wv_webView);
        assertFalse(page.isFinishing());
        assertEquals(started.getStringExtra("from_url"), shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getUrl(), webView.getUrl().contains("/change_pwd_h5?token=" + UserManager.getInstance().getToken()));
    }

    @Test
    public void signedOutTheUserInfoRouteAnswersWithAnError() throws Exception {
        // as LoginRegisterManager.checkLogin asks it
        NeutronManage.getInstance().openUrl("nt://sdk-user/getuserinfo", "{}", callBack);
        TestHost.waitFor(() -> answer[0] != null);
        assertEquals("error: 请先登录", answer[0]);
    }
}
