package com.lanrovan.android.billimport;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.page.adapter.ManualChargeActivity;
import com.lanrovan.android.sdkloanlogin.vo.SllLoanGroup;
import com.lanrovan.android.sdkmanuallogin.page.SmlChooseJustBankFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.BillimportEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ManualChargeActivityTest {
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
    public void theCardTabChoosesABankAndTheLifeTabListsTheServersLifeProducts() throws Exception {
        server.store.put(BillimportEndpoints.PRODUCTS, "[{\"productCode\":\"p1\",\"productName\":\"Car loan\"}]");
        server.store.put(BillimportEndpoints.LIFE_PRODUCTS,
                "[{\"productCode\":\"w1\",\"productName\":\"Water\"},{\"productCode\":\"g1\",\"productName\":\"Gas\"}]");
        ManualChargeActivity page = Robolectric.buildActivity(ManualChargeActivity.class).setup().get();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fragment_munual_charge);
        assertTrue(String.valueOf(shown), shown instanceof SmlChooseJustBankFragment);

        page.findViewById(R.id.lifebill_ly).performClick();
        page.getSupportFragmentManager().executePendingTransactions();
        Fragment life = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                life = f;
            }
        }
        ListView list = (ListView) life.getView().findViewById(R.id.listview);
        TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Water", ((SllLoanGroup) list.getAdapter().getItem(0)).getProductName());
        assertTrue(shown.isHidden());
    }

    @Test
    public void aTurnedScreenShowsOneCardTabNotTwo() throws Exception {
        ActivityController<ManualChargeActivity> controller = Robolectric.buildActivity(ManualChargeActivity.class).setup();
        controller.recreate();
        ManualChargeActivity page = controller.get();
        page.getSupportFragmentManager().executePendingTransactions();
        int shown = 0;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
