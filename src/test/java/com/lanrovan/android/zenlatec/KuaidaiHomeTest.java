package com.lanrovan.android.zenlatec;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.lanrovan.android.zenlatec.app.activity.DAMMainDebtActivity;
import com.lanrovan.android.zenlatec.app.adapter.CardHomeAdapter;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The Kuaidai home (style=kuaidai) lists the user's cards and loans that the server holds. */
@RunWith(RobolectricTestRunner.class)
public class KuaidaiHomeTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        // The test device has no native library folder; Fresco's loader wants one.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
        // The SDK's image set-up, as its launcher does; the rest of the launch starts the bill-import
        // SDKs, whose settings would stay for the tests after this one.
        DebtAssetSDKManager.initFresco();
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theHomeListsTheCardsAndLoansFromTheServer() throws Exception {
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray()
                .put(new JSONObject().put("id", 11).put("bankId", 3).put("bank", "card bank").put("importType", 0)));
        ZenlatecEndpoints.loans(server).put(21L, new JSONObject().put("id", 21).put("productName", "quick cash")
                .put("importType", 4).put("unpaidAmount", "300"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAMMainDebtActivity.class)
                .putExtra("style", "kuaidai");
        DAMMainDebtActivity activity = Robolectric.buildActivity(DAMMainDebtActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        CardHomeAdapter cards = (CardHomeAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        TestHost.waitFor(() -> cards.getCount() > 0);

        // The Kuaidai style has no spacer row: the two rows, then the bottom row.
        assertEquals(3, cards.getCount());
        assertEquals(11, cards.getCard(0).getId());
        assertEquals(21, cards.getCard(1).getId());
        assertEquals("quick cash", cards.getCard(1).getProductName());
        assertNull(cards.getCard(2));
    }
}
