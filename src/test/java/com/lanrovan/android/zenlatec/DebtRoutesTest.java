package com.lanrovan.android.zenlatec;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.zenlatec.app.activity.DAMBankCardActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMBankContactActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMCardDetailActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMCardDetailNewActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMLoanListActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMMainDebtActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMRepayCardListActivity;
import com.lanrovan.android.zenlatec.app.fragment.HasCardFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The module's routes, opened through the router, reach their screens. */
@RunWith(RobolectricTestRunner.class)
public class DebtRoutesTest {

    @Test
    public void theHomeRouteOpensTheDebtHomeInItsStyle() {
        TestHost.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        NeutronManage.getInstance().openUrl(activity, "nt://sdk-debt-asset-manager/startHomeActivity?style=kuaidai");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DAMMainDebtActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("kuaidai", started.getStringExtra(DAMNeutronService.STYLE));
    }

    private static Intent open(Activity activity, String route) {
        NeutronManage.getInstance().openUrl(activity, "nt://sdk-debt-asset-manager/" + route);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachScreenRouteOpensItsScreenWithTheExtrasTheScreenReads() {
        TestHost.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals(DAMBankCardActivity.class.getName(), screen(open(activity, "getCardPackage")));
        Intent card = open(activity, "getCardDetail?accountId=5&bankId=3&isManual=true");
        assertEquals(DAMCardDetailActivity.class.getName(), screen(card));
        assertEquals(5, card.getLongExtra("accountId", -1));
        assertEquals(3, card.getIntExtra("bankId", -1));
        assertTrue(card.getBooleanExtra("isManual", false));
        Intent loan = open(activity, "gotoLoanDetail?accountId=21");
        assertEquals(DAMCardDetailNewActivity.class.getName(), screen(loan));
        assertEquals(21, loan.getLongExtra("accountId", -1));
        assertEquals(DAMRepayCardListActivity.class.getName(), screen(open(activity, "gotoRepayCardList")));
        assertEquals(DAMRepayCardListActivity.class.getName(), screen(open(activity, "gotoRepayList")));
        assertEquals(DAMLoanListActivity.class.getName(), screen(open(activity, "gotoCreateLoan")));
        assertEquals(DAMBankContactActivity.class.getName(), screen(open(activity, "gotoBankContact")));
        assertTrue(NeutronManage.getInstance().fragmentForUrl("nt://sdk-debt-asset-manager/getHomeFragment") instanceof HasCardFragment);
    }

    @Test
    public void theCardCountRouteAnswersHowManyCardsTheServerHolds() throws Exception {
        TestHost.init();
        StandInServer server = StandInServer.start();
        try {
            server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(new JSONObject().put("id", 1)).put(new JSONObject().put("id", 2)));
            final Object[] answer = new Object[1];
            IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-debt-asset-manager/getCreditCardAccount");
            bundle.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
            bundle.setCallBack(new INeutronCallBack() {
                @Override public void onDone(Object result) { answer[0] = result; }
                @Override public void onError(Error error) { answer[0] = error; }
            });
            NeutronManage.getInstance().openBundle(bundle);
            TestHost.waitFor(() -> answer[0] != null);
            assertEquals(2, answer[0]);
        } finally {
            server.stop();
        }
    }
}
