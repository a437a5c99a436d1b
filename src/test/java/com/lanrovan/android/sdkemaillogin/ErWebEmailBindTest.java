package com.lanrovan.android.sdkemaillogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.android.wacai.webview.webview.WacWebView;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.sdkemaillogin.activity.ErEmailListActivity;
import com.lanrovan.android.sdkemaillogin.activity.ErMailBrandActivity;
import com.lanrovan.android.sdkemaillogin.activity.ErNewMailAddActivity;
import com.lanrovan.android.sdkemaillogin.service.ErBoundEmailService;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErEmailRefreshUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErMailTypeUtil;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.EmailloginEndpoints;
import standin.StandInServer;
import standin.TestHost;

/** The web (QQ) mailbox bind: the page's save_temp_pwd and push_email calls, as the launcher registers them. (aud2) */
@RunWith(RobolectricTestRunner.class)
public class ErWebEmailBindTest {
    private static final String MAIL = "sun@qq.com";
    private static final String WEB_MAIL = "qian@qq.com";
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

    @SuppressWarnings("unchecked")
    @Test
    public void aMailboxLoggedInOnItsWebPageIsBoundAndParsing() throws Exception {
        SDKManager.getInstance().launchSdks(Collections.singletonList(EmailRefreshLauncher.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WacWebView web = new WacWebView(activity);
        web.loadUrl("https://mail.qq.com/?is_web_email_login=qq&web_email=" + MAIL);
        WacWebViewContext page = new WacWebViewContext(web);
        AtomicReference<String> reply = new AtomicReference<>();

        JsCallerHandlerManager.getHandler("save_temp_pwd").handle(page, new JSONObject().put("account", MAIL).put("pwd", "secret"), data -> { });
        JsCallerHandlerManager.getHandler("push_email").handle(page, new JSONObject(), reply::set);
        TestHost.waitFor(() -> reply.get() != null);

        assertEquals("", reply.get());
        assertEquals(886, ErStatusManager.getInstance().getWarehouse().getStatus(MAIL));
        assertTrue(((Map<String, JSONObject>) server.store.get(EmailloginEndpoints.ACCOUNTS)).containsKey(MAIL));
    }

    /** The mail form keeps what was typed for the web mailbox; the page it opens asks for it through ccm_mailInfo. */
    @Test
    public void theWebLoginPageGetsTheMailboxAndPasswordTheFormKept() throws Exception {
        launchWithWebMailbox();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(host, "nt://sdk-email-login/getEmailLoginPage?email=" + MAIL);
        ErNewMailAddActivity form = Robolectric.buildActivity(ErNewMailAddActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.email_pwd_et)).setText("secret");
        ((CheckBox) form.findViewById(R.id.protocol_checkbox)).setChecked(true);
        form.findViewById(R.id.email_add_btn).performClick();
        Intent login = shadowOf(form).getNextStartedActivity();

        WacWebView web = new WacWebView(form);
        web.loadUrl(login.getStringExtra(WacWebViewActivity.EXTRA_URL));
        AtomicReference<String> reply = new AtomicReference<>();
        JsCallerHandlerManager.getHandler("ccm_mailInfo").handle(new WacWebViewContext(web), new JSONObject(), reply::set);
        JSONObject info = new JSONObject(reply.get());
        assertEquals(MAIL, info.getString("account"));
        assertEquals("secret", info.getString("pwd"));
    }

    /** A bound web mailbox logging in by its page (882) has its login fragment; removeAllLogin takes it off. */
    @SuppressWarnings("unchecked")
    @Test
    public void removeAllLoginTakesOffTheWebMailboxsLoginFragment() throws Exception {
        ((Map<String, JSONObject>) server.store.get(EmailloginEndpoints.ACCOUNTS)).put(WEB_MAIL, new JSONObject().put("id", 5).put("email", WEB_MAIL));
        launchWithWebMailbox();
        Robolectric.buildService(ErBoundEmailService.class).create().startCommand(0, 1);
        TestHost.waitFor(() -> ErEmailRefreshUtils.getBoundEmails() != null && !ErEmailRefreshUtils.getBoundEmails().isEmpty());
        // the password an earlier login kept for the mailbox
        ErDataSaveUtils.save("WEB_FOREVER_OTHER_PWD" + WEB_MAIL, "{\"account\":\"" + WEB_MAIL + "\",\"pwd\":\"secret\"}");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IBundle auto = BundleFactory.getInstance().generateBundle("nt://sdk-email-login/startEmailLoginAuto?email=" + WEB_MAIL);
        auto.setActivity(host);
        auto.setCallBack(new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
            }

            @Override
            public void onError(Error error) {
            }
        });
        NeutronManage.getInstance().openBundle(auto);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(882, ErStatusManager.getInstance().getWarehouse().getStatus(WEB_MAIL));
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("tag_email_" + WEB_MAIL));

        NeutronManage.getInstance().openUrl(host, "nt://sdk-email-login/removeAllLogin");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("tag_email_" + WEB_MAIL));
    }

    /** With no supported-mailbox list kept yet, the picker's built-in QQ mailbox, logged in on its web page, opens that page. */
    @Test
    public void theQQMailboxInThePickerWithNoKeptListOpensItsWebLogin() throws Exception {
        launchWithWebMailbox();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(host, "nt://sdk-email-login/getEntrancePage");
        ErEmailListActivity list = Robolectric.buildActivity(ErEmailListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ErMailBrandActivity picker = Robolectric.buildActivity(ErMailBrandActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        ((ListView) picker.findViewById(R.id.listView)).performItemClick(null, 1, 1);

        Intent login = shadowOf(picker).getNextStartedActivity();
        assertTrue(login.getStringExtra(WacWebViewActivity.EXTRA_URL).startsWith("https://mail.qq.com/login?&is_web_email_login=qq.com"));
    }

    /** The email SDK started as the app starts it, with the server's web-login config for the mailbox's provider. */
    private void launchWithWebMailbox() throws Exception {
        server.store.put(EmailloginEndpoints.WEB_EMAILS, "[{\"host\":\"qq.com\",\"loginUrl\":\"https://mail.qq.com/login?\",\"useWebLogin\":1}]");
        SDKManager.getInstance().launchSdks(Collections.singletonList(EmailRefreshLauncher.class));
        TestHost.waitFor(() -> ErMailTypeUtil.getWebEmailByMail(MAIL) != null);
    }
}
