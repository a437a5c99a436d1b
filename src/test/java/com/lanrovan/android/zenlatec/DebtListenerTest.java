package com.lanrovan.android.zenlatec;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.providentfundandroidapp.MainApplicationLike;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.zenlatec.app.activity.DAMBankContactActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMBankContactDetailActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMMainDebtActivity;
import com.lanrovan.android.zenlatec.app.activity.EditLoanActivity;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.zenlatec.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Collections;

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's listener opens the links the debt screens hand it (routes, web pages and app links) and
 * chooses the loan editor the module's routes open; an import that recovers cards asks the server for them.
 */
@RunWith(RobolectricTestRunner.class)
public class DebtListenerTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        Application app = RuntimeEnvironment.getApplication();
        // The test device has no native library folder; Fresco's loader wants one.
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getPath();
        server = StandInServer.start();
        // The module as the app starts it, then the app's bill-import step, which sets the listener.
        SDKManager.getInstance().launchSdks(Collections.singletonList(DebtAssetSDKLauncher.class));
        Method initBillImportSdk = MainApplicationLike.class.getDeclaredMethod("initBillImportSdk");
        initBillImportSdk.setAccessible(true);
        initBillImportSdk.invoke(new MainApplicationLike(app, 7, false, 0, 0, null));
    }

    @After
    public void tearDown() {
        server.stop();
        // Later tests start without the app's listener, as a fresh module does.
        DebtAssetSDKManager.setListener(null);
        BAASDK.setCallBack(null);
        EmailRefreshSDK.setCallBack(null);
    }

    private static Intent next(Activity activity) throws Exception {
        Intent[] started = new Intent[1];
        TestHost.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void theNoCardPagesLinksOpenWhatTheyName() throws Exception {
        DAMMainDebtActivity home = Robolectric.buildActivity(DAMMainDebtActivity.class).setup().get();
        View noCard = home.findViewById(R.id.nocard_view);
        TestHost.waitFor(() -> noCard.getVisibility() == View.VISIBLE);
        WebView page = (WebView) noCard.findViewById(R.id.webView);
        WebViewClient links = shadowOf(page).getWebViewClient();

        links.shouldOverrideUrlLoading(page, "nt://sdk-debt-asset-manager/gotoBankContact");
        assertEquals(DAMBankContactActivity.class.getName(), next(home).getComponent().getClassName());

        links.shouldOverrideUrlLoading(page, "https://site.example/page/help");
        Intent web = next(home);
        assertEquals(WacWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://site.example/page/help", web.getStringExtra(WacWebViewActivity.EXTRA_URL));

        links.shouldOverrideUrlLoading(page, "wacaicreditcardmanager://controllerForContactBankDetail?bankId=3");
        Intent bank = next(home);
        assertEquals(DAMBankContactDetailActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("3", bank.getStringExtra("bankId"));
    }

    @Test
    public void anImportToRecoverCardsBringsBackTheMailboxsHiddenCards() throws Exception {
        JSONArray hidden = new JSONArray().put(new JSONObject().put("id", 6).put("mail", "li@qq.com"))
                .put(new JSONObject().put("id", 7).put("mail", "wang@163.com"));
        server.store.put(ZenlatecEndpoints.HIDDEN_CARDS, hidden);

        // as the e-mail import ends after a login from a card's "recover" entry
        EmailRefreshSDK.getCallBack().parseFinished("isShouldRecover", "li@qq.com", "{\"successNum\":1,\"totalNum\":1}");
        TestHost.waitFor(() -> hidden.length() == 1);

        assertEquals(7, hidden.getJSONObject(0).getInt("id"));
        assertEquals(6, ((JSONArray) server.store.get(ZenlatecEndpoints.CARDS)).getJSONObject(0).getInt("id"));
    }

    @Test
    public void theEditLoanRouteOpensTheEditorTheAppsListenerChooses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(activity, "nt://sdk-debt-asset-manager/gotoEditLoanPage?accountId=21");
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditLoanActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(21, editor.getLongExtra("accountId", -1));
    }
}
