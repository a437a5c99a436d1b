package com.lanrovan.android.sdkmanuallogin;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrovan.android.sdkmanuallogin.databinding.SmlActivityManualCardsDetailBinding;
import com.lanrovan.android.sdkmanuallogin.page.SmlManualCardDetailActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.BillimportEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SmlManualCardDetailActivityTest {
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
    public void aNewCardTypedIntoTheFormIsSavedOnTheServer() throws Exception {
        // The extras the manual-login route gives a new card whose bank was chosen.
        Intent intent = new Intent().putExtra("id", "0").putExtra("bankId", 3L).putExtra("bankName", "Bank C");
        SmlManualCardDetailActivity activity = Robolectric.buildActivity(SmlManualCardDetailActivity.class, intent).setup().get();
        SmlActivityManualCardsDetailBinding binding = binding(activity);
        binding.cardNumLayout.rightValue.setText("6222020200112233445");
        binding.cardHolderLayout.rightValue.setText("Tester");
        binding.btnSave.performClick();

        @SuppressWarnings("unchecked")
        Map<Long, JSONObject> cards = (Map<Long, JSONObject>) server.store.get(BillimportEndpoints.CARDS);
        TestHost.waitFor(() -> !cards.isEmpty());
        JSONObject card = cards.values().iterator().next();
        assertEquals("6222020200112233445", card.getString("fullCardNo"));
        assertEquals("Tester", card.getString("cardHolder"));
        assertEquals(3, card.getLong("bankId"));
    }

    @Test
    public void aTypedNumberFillsTheBankItsPrefixNames() throws Exception {
        server.store.put(BillimportEndpoints.BANKS, "[{\"bankId\":3,\"bankName\":\"Bank C\"},"
                + "{\"bankId\":5,\"bankName\":\"Bank E\",\"cardPrefixes\":[\"622588\"]},"
                + "{\"bankId\":9,\"bankName\":\"Bank I\",\"cardPrefixes\":[\"436742\",\"622202\"]}]");
        Intent intent = new Intent().putExtra("id", "0").putExtra("bankId", 3L).putExtra("bankName", "Bank C");
        SmlManualCardDetailActivity activity = Robolectric.buildActivity(SmlManualCardDetailActivity.class, intent).setup().get();
        SmlActivityManualCardsDetailBinding binding = binding(activity);
        TextView bank = binding.chooseBankLayout.rightValue;

        // a number of no held bank leaves the chosen bank
        Callable<Boolean> lookedUp = TestHost.answered("/cd/bank/search");
        binding.cardNumLayout.rightValue.setText("4000000011112234");
        TestHost.waitFor(lookedUp);
        assertEquals("Bank C", bank.getText().toString());
        binding.cardNumLayout.rightValue.setText("6225880011112234");
        TestHost.waitFor(() -> bank.getText().toString().equals("Bank E"));
        binding.cardNumLayout.rightValue.setText("6222020011112234");
        TestHost.waitFor(() -> bank.getText().toString().equals("Bank I"));
    }

    @Test
    public void deletingTheDigitBeforeTheDotOfAnAmountLeavesTheAmount() throws Exception {
        Intent intent = new Intent().putExtra("id", "0").putExtra("bankId", 3L).putExtra("bankName", "Bank C");
        SmlManualCardDetailActivity activity = Robolectric.buildActivity(SmlManualCardDetailActivity.class, intent).setup().get();
        EditText amount = binding(activity).nowLoanLayout.rightValue;
        amount.setText("1.");
        // the delete key on the leading digit
        amount.getText().delete(0, 1);
        assertEquals("1.", amount.getText().toString());
        amount.getText().delete(1, 2);
        assertEquals("1", amount.getText().toString());
    }

    @Test
    public void aCardNumberWithALetterIsCleanedOnce() throws Exception {
        Intent intent = new Intent().putExtra("id", "0").putExtra("bankId", 3L).putExtra("bankName", "Bank C");
        SmlManualCardDetailActivity activity = Robolectric.buildActivity(SmlManualCardDetailActivity.class, intent).setup().get();
        EditText number = binding(activity).cardNumLayout.rightValue;
        number.setText("62220202001122x33");
        assertEquals("6222 0202 0011 2233", number.getText().toString());
    }

    private static SmlActivityManualCardsDetailBinding binding(SmlManualCardDetailActivity activity) throws Exception {
        Field field = SmlManualCardDetailActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (SmlActivityManualCardsDetailBinding) field.get(activity);
    }
}
