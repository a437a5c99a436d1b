package com.lanrovan.android.zenlatec;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lanrovan.android.zenlatec.app.activity.DAMManualCardActivity;
import com.lanrovan.android.zenlatec.app.vo.CardRepayModel;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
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
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The manual card form completes a card: the bill amount typed in goes to the server with the card. */
@RunWith(RobolectricTestRunner.class)
public class ManualCardTest {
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
    public void theFormPostsTheCardWithItsBillAmount() throws Exception {
        JSONObject kept = keptCard();
        DAMManualCardActivity activity = openForm("23");

        ((EditText) activity.findViewById(R.id.billMoneyEdit)).setText("1234.50");
        activity.findViewById(R.id.okBtn).performClick();

        TestHost.waitFor(activity::isFinishing);
        assertEquals(1234.5, kept.getDouble("payment"), 0.001);
        assertEquals(20000, kept.getDouble("cardLimit"), 0.001);
        assertEquals(23, kept.getInt("repayday"));
    }

    @Test
    public void aBillAmountOverTenMillionIsRefusedBeforeAnythingIsSent() throws Exception {
        JSONObject kept = keptCard();
        DAMManualCardActivity activity = openForm("23");

        ((EditText) activity.findViewById(R.id.billMoneyEdit)).setText("10000001");
        activity.findViewById(R.id.okBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.error_bill_money), ShadowToast.getTextOfLatestToast());
        assertFalse(kept.has("payment"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCardWithNoRepayDayIsRefusedBeforeAnythingIsSent() throws Exception {
        JSONObject kept = keptCard();
        DAMManualCardActivity activity = openForm("");

        ((EditText) activity.findViewById(R.id.billMoneyEdit)).setText("1234.50");
        activity.findViewById(R.id.okBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.error_empty_repayday), ShadowToast.getTextOfLatestToast());
        assertFalse(kept.has("payment"));
    }

    private JSONObject keptCard() throws Exception {
        JSONObject kept = new JSONObject().put("id", 11).put("cardNo", "6225880011114105").put("bankId", 3);
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(kept));
        return kept;
    }

    private static DAMManualCardActivity openForm(String repayDay) {
        CardRepayModel repay = new CardRepayModel();
        repay.setBillday(5);
        repay.setRepayday(repayDay);
        repay.setLimit("20000");
        CreditCard card = new CreditCard();
        card.setId(11);
        card.setBankId(3);
        card.setBankName("CMB");
        card.setCardNo("6225880011114105");
        card.setFullCardNo("6225880011114105");
        card.setCardHolder("王芳");
        card.setCardRepayModel(repay);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAMManualCardActivity.class)
                .putExtra("credit_account", card);
        return Robolectric.buildActivity(DAMManualCardActivity.class, intent).setup().get();
    }
}
