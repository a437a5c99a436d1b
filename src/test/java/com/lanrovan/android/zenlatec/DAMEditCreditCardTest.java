package com.lanrovan.android.zenlatec;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.zenlatec.app.activity.DAMEditCreditCardActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The card editor: a card from the server is shown in rows, its limit changed and saved, or refused. */
@RunWith(RobolectricTestRunner.class)
public class DAMEditCreditCardTest {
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

    /** Opens the editor on the server's card 5, draws its rows and types limit into the limit row. */
    private DAMEditCreditCardActivity editLimit(String limit) throws Exception {
        JSONObject card = new JSONObject().put("id", 5).put("cardNo", "2234").put("fullCardNo", "6222000011112234")
                .put("bankId", 3).put("bankName", "bank").put("manualCardHolder", "tester")
                .put("canModifyLimit", true).put("canModifyBillDay", true).put("canModifyRepayDay", true)
                .put("cardRepayModel", new JSONObject().put("billday", 5).put("repayday", "20").put("limit", "5000"));
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(card));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAMEditCreditCardActivity.class)
                .putExtra("accountId", 5L).putExtra("isManual", false);
        final DAMEditCreditCardActivity activity = Robolectric.buildActivity(DAMEditCreditCardActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        TestHost.waitFor(() -> list.getAdapter() != null);

        // The list draws its rows; binding a row hands its value to the presenter.
        ListAdapter adapter = list.getAdapter();
        View limitRow = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView title = (TextView) row.findViewById(R.id.edit_card_desc);
            if (title != null && "信用额度".contentEquals(title.getText())) {
                limitRow = row;
            }
        }
        ((EditText) limitRow.findViewById(R.id.edit_card_edit)).setText(limit);
        return activity;
    }

    @Test
    public void aChangedLimitIsSavedOnTheServer() throws Exception {
        DAMEditCreditCardActivity activity = editLimit("¥8000");
        activity.findViewById(R.id.toolbar_right_text_button).performClick();

        TestHost.waitFor(activity::isFinishing);
        JSONObject saved = ((JSONArray) server.store.get(ZenlatecEndpoints.CARDS)).getJSONObject(0);
        assertEquals(8000, saved.getDouble("cardLimit"), 0);
        assertEquals(5, saved.getInt("billday"));
        assertEquals(20, saved.getInt("repayday"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anImportedCardDeletedFromItsEditorLeavesTheServer() throws Exception {
        DAMEditCreditCardActivity activity = editLimit("¥5000");
        TestHost.touch(activity.findViewById(R.id.tvDeleteCard));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfime).performClick();

        TestHost.waitFor(activity::isFinishing);
        assertEquals(0, ((JSONArray) server.store.get(ZenlatecEndpoints.CARDS)).length());
        assertEquals(activity.getString(R.string.delete_card_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLimitBelowOneHundredIsRefusedAndNotSent() throws Exception {
        DAMEditCreditCardActivity activity = editLimit("¥50");
        activity.findViewById(R.id.toolbar_right_text_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.error_credit_ration), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(((JSONArray) server.store.get(ZenlatecEndpoints.CARDS)).getJSONObject(0).has("cardLimit"));
    }
}
