package com.lanrovan.android.zenlatec;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.android.wacai.webview.LifeCycleDispatcher;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.webview.WacWebView;
import com.lanrovan.android.billimport.page.BillImportActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMBankContactActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMMainDebtActivity;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.quick.JumpLink;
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

import java.util.Collections;

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The module's app links, registered by its launcher and opened as web pages and the listener open them. */
@RunWith(RobolectricTestRunner.class)
public class DebtLinksTest {
    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() {
        TestHost.init();
        Application app = RuntimeEnvironment.getApplication();
        // The test device has no native library folder; Fresco's loader wants one.
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getPath();
        server = StandInServer.start();
        SDKManager.getInstance().launchSdks(Collections.singletonList(DebtAssetSDKLauncher.class));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theBankDirectoryLinkOpensItAndABanksLinkNeedsItsId() {
        JumpLink.jump(activity, "lanrovan://controllerForContactBank", null);
        assertEquals(DAMBankContactActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        JumpLink.jump(activity, "wacaicreditcardmanager://controllerForContactBankDetail", null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theImportLinkOpensBillImportWithTheWaysItAsksFor() {
        JumpLink.jump(activity, "wacaicreditcardmanager://combineimport?need_bindcard=0", null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillImportActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("need_bank_import", false));
        assertFalse(opened.getBooleanExtra("need_email_import", true));
    }

    private static int shown(ListView list) {
        android.widget.ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        int cards = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            cards += adapter.getItem(i) instanceof CardHome.CardInfoHomeBean ? 1 : 0;
        }
        return cards;
    }

    @Test
    public void popToRootRefreshesTheDebtHome() throws Exception {
        JSONArray cards = new JSONArray().put(new JSONObject().put("id", 11).put("cardNo", "4105").put("bankId", 3)
                .put("bankAlias", "CMB").put("importType", 0).put("unpaidAmount", "1200.00"));
        server.store.put(ZenlatecEndpoints.CARDS, cards);
        DAMMainDebtActivity home = Robolectric.buildActivity(DAMMainDebtActivity.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.listview);
        TestHost.waitFor(() -> shown(list) == 1);

        // A repayment made in a web page ends on its result page, whose link leads back here.
        cards.put(new JSONObject().put("id", 12).put("cardNo", "7721").put("bankId", 4)
                .put("bankAlias", "ICBC").put("importType", 0).put("unpaidAmount", "300.00"));
        JumpLink.jump(home, "wacaicreditcardmanager://poptoroot", null);
        TestHost.waitFor(() -> shown(list) == 2);
    }

    @Test
    public void aRepaymentResultPagesLinksLeadBackToTheDebtHome() throws Exception {
        WacWebView page = new WacWebView(activity);
        page.loadUrl("https://pay.site.example/basic-biz/repayment/succ.htm?id=3");
        LifeCycleDispatcher.dispatchPageFinished(new WacWebViewContext(page), page.getUrl(), null);
        TestHost.waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != null);
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("href='wacaicreditcardmanager://poptoroot'"));

        WacWebView other = new WacWebView(activity);
        other.loadUrl("https://pay.site.example/basic-biz/repayment/form.htm");
        LifeCycleDispatcher.dispatchPageFinished(new WacWebViewContext(other), other.getUrl(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(other).getLastEvaluatedJavascript());
    }
}
