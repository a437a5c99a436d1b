package com.lanrovan.android.zenlatec;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.providentfundandroidapp.util.LinkConfig;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMBankCardActivity;
import com.lanrovan.dijin.base.BaseSDKLauncher;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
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
import java.util.concurrent.Callable;

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card package lists the user's cards from the server under its import tip, and an entry to the hidden ones;
 * a sign-in the server has ended (5004) opens the app's login page.
 */
@RunWith(RobolectricTestRunner.class)
public class DAMBankCardTest {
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

    @Test
    public void theCardPackageListsTheCards() throws Exception {
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(new JSONObject().put("id", 5)
                .put("cardNo", "4105").put("bankId", 3).put("bankName", "bank").put("cardHolder", "Amy")
                .put("surplus", "1234.50").put("deadlineDay", "23")));
        Callable<Boolean> hiddenCounted = TestHost.answered("/service");
        DAMBankCardActivity activity = Robolectric.buildActivity(DAMBankCardActivity.class).setup().get();
        ListView banks = (ListView) activity.findViewById(R.id.banks_list);
        TestHost.waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() >= 2);

        ListAdapter rows = banks.getAdapter();
        View card = rows.getView(1, null, banks);
        assertEquals("Amy 4105", ((TextView) card.findViewById(R.id.real_name_tv)).getText().toString());
        assertEquals("1234.50", ((TextView) card.findViewById(R.id.arrears_amount_tv)).getText().toString());
        // no card is hidden: no entry to the hidden cards
        TestHost.waitFor(hiddenCounted);
        assertEquals(0, banks.getFooterViewsCount());
    }

    @Test
    public void withHiddenCardsHeldThePackageShowsTheHiddenCardEntry() throws Exception {
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(new JSONObject().put("id", 5)
                .put("cardNo", "4105").put("bankId", 3).put("bankName", "bank").put("cardHolder", "Amy")));
        server.store.put(ZenlatecEndpoints.HIDDEN_CARDS, new JSONArray().put(new JSONObject().put("id", 6)
                .put("cardNo", "2234").put("bankId", 3).put("bankName", "bank").put("cardHolder", "Amy")));
        DAMBankCardActivity activity = Robolectric.buildActivity(DAMBankCardActivity.class).setup().get();
        ListView banks = (ListView) activity.findViewById(R.id.banks_list);
        TestHost.waitFor(() -> banks.getFooterViewsCount() == 1);

        assertTrue(activity.findViewById(R.id.manage_hide_card_layout).isShown());
    }

    @Test
    public void aSignInTheServerHasEndedOpensTheAppsLoginPage() throws Exception {
        // as the app's start launches the base SDK and registers its links
        SDKManager.getInstance().launchSdks(Collections.<Class<? extends SDKLauncher>>singletonList(BaseSDKLauncher.class));
        LinkConfig.registerProcessors();
        server.store.put(StandInServer.ENDED_TOKENS, Collections.singleton("token-7"));
        Robolectric.buildActivity(DAMBankCardActivity.class).setup();
        Intent[] login = new Intent[1];
        TestHost.waitFor(() -> (login[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WacReactActivity.class.getName(), login[0].getComponent().getClassName());
        assertEquals("@wac/sdk-provident-fund-login", login[0].getStringExtra("rn_module"));
    }
}
