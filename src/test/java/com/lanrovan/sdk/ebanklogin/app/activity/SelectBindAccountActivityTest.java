package com.lanrovan.sdk.ebanklogin.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.sdk.bindcommon.BACSDKLauncher;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankLoginType;
import com.lanrovan.sdk.ebanklogin.NbkLoginFlowTest;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.BAASDKLauncher;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;
import com.sdkebanklogin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import standin.EbankEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static standin.TestHost.shows;

/** The two bank pickers, opened by their routes, list the server's banks and open the picked bank's login page. */
@RunWith(RobolectricTestRunner.class)
public class SelectBindAccountActivityTest {
    private StandInServer server;
    private Activity host;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        BAASDK.getInstance().setHost("https://ebank.example");
        SDKManager.getInstance().launchSdks(Arrays.<Class<? extends SDKLauncher>>asList(BACSDKLauncher.class, BAASDKLauncher.class));
        BACNbkBank bank = NbkLoginFlowTest.testBank();
        BACNbkBankLoginType loginType = new BACNbkBankLoginType();
        loginType.type = 1;
        loginType.isAvailable = true;
        bank.loginTypes = new ArrayList<>(Collections.singletonList(loginType));
        server.store.put(EbankEndpoints.BANKS, Collections.singletonList(bank));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theBankListPagePicksABankAndItsLoginPageOpens() throws Exception {
        NeutronManage.getInstance().openUrl(host, "nt://sdk-ebank/getEbankListPage", "{\"bankMode\":true}");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectBindAccountActivity.class.getName(), intent.getComponent().getClassName());
        SelectBindAccountActivity page = Robolectric.buildActivity(SelectBindAccountActivity.class, intent).setup().get();
        assertLoginPageOpensFor(page, (RecyclerView) page.findViewById(R.id.rvAccount));
    }

    @Test
    public void theCswBankListPagePicksABankAndItsLoginPageOpens() throws Exception {
        NeutronManage.getInstance().openUrl(host, "nt://sdk-ebank/getEbankListPageForCsw?type=2");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectBindAccountActivityNew.class.getName(), intent.getComponent().getClassName());
        SelectBindAccountActivityNew page = Robolectric.buildActivity(SelectBindAccountActivityNew.class, intent).setup().get();
        assertLoginPageOpensFor(page, (RecyclerView) page.findViewById(R.id.rvAccount));
    }

    @Test
    public void theHideBrokerListShowsTheBanksOnly() throws Exception {
        BAABroker broker = new BAABroker();
        broker.brokerId = "12";
        broker.name = "测试证券";
        broker.valid = true;
        broker.needSDK = "stk";
        server.store.put(EbankEndpoints.BROKERS, Collections.singletonList(broker));
        NeutronManage.getInstance().openUrl(host, "nt://sdk-ebank/getEbankListPageWithHideBroker");
        Intent intent = shadowOf(host).getNextStartedActivity();
        SelectBindAccountActivity page = Robolectric.buildActivity(SelectBindAccountActivity.class, intent).setup().get();
        final RecyclerView list = page.findViewById(R.id.rvAccount);
        TestHost.waitFor(() -> rowShowing(list, "测试银行") != null);
        assertNull(rowShowing(list, "测试证券"));
    }

    /** Taps the row that shows the bank; the login page it opens loads that bank's form. */
    private static void assertLoginPageOpensFor(Activity page, final RecyclerView list) throws Exception {
        final View[] row = new View[1];
        TestHost.waitFor(() -> (row[0] = rowShowing(list, "测试银行")) != null);
        row[0].performClick();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(NbkLoginActivity.class.getName(), login.getComponent().getClassName());
        NbkLoginActivity loginPage = Robolectric.buildActivity(NbkLoginActivity.class, login).setup().get();
        final TextView title = loginPage.findViewById(R.id.ctvTitle);
        TestHost.waitFor(() -> title.getText().toString().contains("测试银行"));
    }

    @SuppressWarnings("unchecked")
    private static View rowShowing(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (shows(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        return null;
    }
}
