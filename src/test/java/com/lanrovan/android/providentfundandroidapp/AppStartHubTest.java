package com.lanrovan.android.providentfundandroidapp;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanrovan.android.billimport.BIConstants;
import com.lanrovan.android.billimport.utils.LocalStorage;
import com.lanrovan.android.providentfundandroidapp.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.BillimportEndpoints;
import standin.LoginEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertTrue;

/** The bill-import hub of a started app (a start of its own: the hub's texts are fetched as the app starts). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartHubTest.HubStart.class)
public class AppStartHubTest {

    /** The start on a server that holds the texts of the hub's e-mail and manual rows. */
    public static class HubStart extends AppStartTest.StartApplication {
        @Override
        protected void hold(StandInServer server) {
            server.store.put(BillimportEndpoints.BILL_TAGS,
                    "{\"mailLeadIn\":{\"title\":\"Mail bills\"},\"manualLeadIn\":{\"title\":\"Type bills in\"}}");
        }
    }

    @After
    public void tearDown() {
        AppStartTest.server().stop();
    }

    @Test
    public void theHubShowsItsRowsTextsAndItsManualLoanEntryListsTheServersProducts() throws Exception {
        StandInServer server = AppStartTest.server();
        JsonObject user = new JsonObject();
        user.addProperty("userId", "100001");
        user.addProperty("password", "secret1");
        @SuppressWarnings("unchecked")
        Map<String, JsonObject> users = (Map<String, JsonObject>) server.store.get(LoginEndpoints.USERS);
        users.put("13800000001", user);
        server.store.put(BillimportEndpoints.PRODUCTS, "[{\"productCode\":\"p1\",\"productName\":\"Car loan\"}]");
        TestHost.waitFor(() -> LocalStorage.getInstance().getString(BIConstants.TAG_BILL) != null);

        MainActivity main = AppStartTest.main();
        Activity login = AppStartTest.open(main, "nt://sdk-billimport/openBillImport");
        ((EditText) login.findViewById(R.id.etAccount)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret1");
        login.findViewById(R.id.btnLogin).performClick();
        TestHost.waitFor(login::isFinishing);
        Activity hub = AppStartTest.started(main);
        List<String> texts = AppStartTest.texts(hub.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("Mail bills") && texts.contains("Type bills in"));

        hub.findViewById(R.id.manualcharge).performClick();
        FragmentActivity manual = (FragmentActivity) AppStartTest.started(hub);
        manual.findViewById(R.id.loanbill_ly).performClick();
        manual.getSupportFragmentManager().executePendingTransactions();
        ListView list = null;
        for (Fragment f : manual.getSupportFragmentManager().getFragments()) {
            list = f.isVisible() ? (ListView) f.getView().findViewById(R.id.listview) : list;
        }
        ListView loans = list;
        TestHost.waitFor(() -> loans.getAdapter() != null && loans.getAdapter().getCount() == 1);
    }
}
