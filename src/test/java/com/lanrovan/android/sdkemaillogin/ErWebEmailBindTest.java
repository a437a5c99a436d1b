package com.lanrovan.android.sdkemaillogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.android.wacai.webview.webview.WacWebView;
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
}
