package com.lanrovan.android.zenlatec;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.zenlatec.app.activity.DAMLoanListActivity;
import com.zenlatec.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import standin.TestHost;
import standin.BillimportEndpoints;

import static org.junit.Assert.assertEquals;

/** The loan product list: the server's products, without those that only link elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class DAMLoanListTest {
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
    public void theServersProductsAreListed() throws Exception {
        server.store.put(BillimportEndpoints.PRODUCTS, new JSONArray()
                .put(new JSONObject().put("productCode", "p1").put("productName", "house loan"))
                .put(new JSONObject().put("productCode", "p2").put("productName", "elsewhere").put("redirectUrl", "https://site.example/p2"))
                .put(new JSONObject().put("productCode", "p3").put("productName", "car loan")));
        DAMLoanListActivity activity = Robolectric.buildActivity(DAMLoanListActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        TestHost.waitFor(() -> list.getVisibility() == View.VISIBLE);

        ListAdapter adapter = list.getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = (TextView) adapter.getView(i, null, list).findViewById(R.id.title);
            shown.append(title.getText()).append(';');
        }
        assertEquals("house loan;car loan;", shown.toString());
    }
}
