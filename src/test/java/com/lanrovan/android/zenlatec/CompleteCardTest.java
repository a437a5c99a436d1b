package com.lanrovan.android.zenlatec;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.android.zenlatec.app.activity.CompleteCardActivity;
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

import standin.BillimportEndpoints;
import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;

/** Completing a card: its full number and holder are entered and saved on the server; the number fills its bank. */
@RunWith(RobolectricTestRunner.class)
public class CompleteCardTest {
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
    public void theFullNumberAndHolderAreSaved() throws Exception {
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(new JSONObject().put("id", 5).put("cardNo", "2234")
                .put("bankId", 3).put("bankName", "bank").put("cardHolder", "tester")
                .put("cardRepayModel", new JSONObject().put("billday", 5).put("repayday", "20"))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteCardActivity.class)
                .putExtra("accountId", 5L).putExtra("AFTER_FINISH", "FINISH");
        final CompleteCardActivity activity = Robolectric.buildActivity(CompleteCardActivity.class, intent).setup().get();
        TestHost.waitFor(() -> activity.findViewById(R.id.btnSave).isClickable());

        ((EditText) activity.findViewById(R.id.etFormCardNum)).setText("6222000011112234");
        ((EditText) activity.findViewById(R.id.etFormOwnerName)).setText("tester");
        activity.findViewById(R.id.btnSave).performClick();

        TestHost.waitFor(activity::isFinishing);
        JSONObject saved = ((JSONArray) server.store.get(ZenlatecEndpoints.CARDS)).getJSONObject(0);
        assertEquals("6222000011112234", saved.getString("cardNo"));
        assertEquals("tester", saved.getString("cardHolder"));
    }

    @Test
    public void aPastedNumberWithDashesKeepsItsDigitsOnce() throws Exception {
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(new JSONObject().put("id", 5).put("cardNo", "2234")
                .put("cardHolder", "tester")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteCardActivity.class)
                .putExtra("accountId", 5L).putExtra("AFTER_FINISH", "FINISH");
        final CompleteCardActivity activity = Robolectric.buildActivity(CompleteCardActivity.class, intent).setup().get();
        TestHost.waitFor(() -> activity.findViewById(R.id.btnSave).isClickable());
        EditText number = (EditText) activity.findViewById(R.id.etFormCardNum);

        number.setText("6222-0000-1111-2234");
        assertEquals("6222000011112234", number.getText().toString().replace(" ", ""));
    }

    @Test
    public void aTypedNumberFillsTheBankItsPrefixNames() throws Exception {
        server.store.put(BillimportEndpoints.BANKS, "[{\"bankId\":3,\"bankName\":\"Bank C\",\"cardPrefixes\":[\"622588\"]},"
                + "{\"bankId\":9,\"bankName\":\"Bank I\",\"cardPrefixes\":[\"436742\",\"622202\"]}]");
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(new JSONObject().put("id", 5).put("cardNo", "2234")
                .put("cardHolder", "tester").put("canModifyBank", true)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteCardActivity.class)
                .putExtra("accountId", 5L).putExtra("AFTER_FINISH", "FINISH");
        final CompleteCardActivity activity = Robolectric.buildActivity(CompleteCardActivity.class, intent).setup().get();
        TestHost.waitFor(() -> activity.findViewById(R.id.btnSave).isClickable());
        EditText number = (EditText) activity.findViewById(R.id.etFormCardNum);
        TextView bank = (TextView) activity.findViewById(R.id.tvBankName);

        number.setText("6225880011112234");
        TestHost.waitFor(() -> bank.getText().toString().equals("Bank C"));
        number.setText("6222020011112234");
        TestHost.waitFor(() -> bank.getText().toString().equals("Bank I"));
        assertEquals(View.VISIBLE, bank.getVisibility());
        // a number of no held bank: the bank is cleared
        number.setText("4000000011112234");
        TestHost.waitFor(() -> bank.getVisibility() != View.VISIBLE);
        assertEquals("", bank.getText().toString());
        // the card-type icon, hidden while the number is too short, comes back with the next number
        ImageView type = (ImageView) activity.findViewById(R.id.ivBankType);
        number.setText("4");
        assertEquals(View.INVISIBLE, type.getVisibility());
        number.setText("4000000011112234");
        assertEquals(View.VISIBLE, type.getVisibility());
    }
}
