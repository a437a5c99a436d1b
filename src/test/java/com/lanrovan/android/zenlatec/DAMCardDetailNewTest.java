package com.lanrovan.android.zenlatec;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.zenlatec.app.activity.DAMCardDetailNewActivity;
import com.zenlatec.R;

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

import static org.junit.Assert.assertEquals;

/** Loan detail: the loan the server keeps for an account is shown in the header. */
@RunWith(RobolectricTestRunner.class)
public class DAMCardDetailNewTest {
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
    public void theKeptLoanIsShown() throws Exception {
        ZenlatecEndpoints.loans(server).put(41L, new JSONObject().put("id", 41).put("productName", "car loan")
                .put("payment", "5000").put("repayDate", "2026-12-20").put("repayCycle", 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAMCardDetailNewActivity.class)
                .putExtra("accountId", 41L);
        DAMCardDetailNewActivity activity = Robolectric.buildActivity(DAMCardDetailNewActivity.class, intent).setup().get();
        final View data = activity.findViewById(R.id.llData);
        TestHost.waitFor(() -> data.getVisibility() == View.VISIBLE);
        assertEquals("car loan", ((TextView) activity.findViewById(R.id.tv_product_name)).getText().toString());
    }
}
