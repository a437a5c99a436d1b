package com.lanrovan.android.zenlatec;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.zenlatec.app.activity.DAMBankContactActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMBankContactDetailActivity;
import com.lanrovan.android.zenlatec.db.DAMProfileBank;
import com.lanrovan.android.zenlatec.db.database.DatabaseClientImp;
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

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bank directory: the user's banks first, then the others, and a bank's hotline and SMS rows. */
@RunWith(RobolectricTestRunner.class)
public class DAMBankContactTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        // The bank table as the SDK's launcher opens it (its init_db.xml rows).
        DebtAssetSDKManager.setProfileBank(new DAMProfileBank(new DatabaseClientImp(RuntimeEnvironment.getApplication())));
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String texts(ListView list, int textId) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView text = (TextView) adapter.getView(i, null, list).findViewById(textId);
            if (text != null && text.getVisibility() == View.VISIBLE) {
                shown.append(text.getText()).append(';');
            }
        }
        return shown.toString();
    }

    @Test
    public void theUsersBankComesFirstAndItsDetailListsItsContacts() throws Exception {
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray()
                .put(new JSONObject().put("id", 1).put("bankId", 1).put("bankName", "工商银行")));
        DAMBankContactActivity activity = Robolectric.buildActivity(DAMBankContactActivity.class).setup().get();
        final ListView banks = (ListView) activity.findViewById(R.id.banks_list);
        TestHost.waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 0);
        assertTrue(texts(banks, R.id.bank_name_tv), texts(banks, R.id.bank_name_tv).startsWith("工商银行;"));

        banks.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("工商银行", opened.getStringExtra("bank_name"));
        DAMBankContactDetailActivity detail = Robolectric.buildActivity(DAMBankContactDetailActivity.class, opened).setup().get();
        String contacts = texts((ListView) detail.findViewById(R.id.banks_detail_list), R.id.dam_item_contact_desc);
        assertTrue(contacts, contacts.contains("客服热线") && contacts.contains("信用卡余额查询"));
    }

    @Test
    public void withoutTheServersBanksTheStoredBanksAreStillListed() throws Exception {
        // the server answers that the user's sign-in has ended
        server.store.put(StandInServer.ENDED_TOKENS, Collections.singleton("token-7"));
        DAMBankContactActivity activity = Robolectric.buildActivity(DAMBankContactActivity.class).setup().get();
        final ListView banks = (ListView) activity.findViewById(R.id.banks_list);
        TestHost.waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 0);
        assertTrue(texts(banks, R.id.bank_name_tv), texts(banks, R.id.bank_name_tv).contains("工商银行;"));
    }

    @Test
    public void aBankWithNoStoredContactsOpensAnEmptyDetail() {
        // as the link controllerForContactBankDetail?bankId=30 opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAMBankContactDetailActivity.class).putExtra("bankId", "30");
        DAMBankContactDetailActivity detail = Robolectric.buildActivity(DAMBankContactDetailActivity.class, intent).setup().get();
        assertEquals("", texts((ListView) detail.findViewById(R.id.banks_detail_list), R.id.dam_item_contact_desc));
    }
}
