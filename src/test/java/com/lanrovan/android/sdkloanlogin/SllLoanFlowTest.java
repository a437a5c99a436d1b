package com.lanrovan.android.sdkloanlogin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrovan.android.sdkloanlogin.page.SllEditLoanActivity;
import com.lanrovan.android.sdkloanlogin.page.SllLoanListActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.BillimportEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SllLoanFlowTest {
    // Both list cases serve these, since the client keeps the first list it gets for the process.
    private static final String PRODUCTS =
            "[{\"productCode\":\"p1\",\"productName\":\"Car loan\"},{\"productCode\":\"p2\",\"productName\":\"Phone\"}]";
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
    public void theLoanTabListsTheServersProducts() throws Exception {
        server.store.put(BillimportEndpoints.PRODUCTS, PRODUCTS);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = LoanLoginSDK.createLoanFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ListView list = (ListView) fragment.getView().findViewById(R.id.listview);
        TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    @Test
    public void theLoanListScreenListsTheServersProducts() throws Exception {
        server.store.put(BillimportEndpoints.PRODUCTS, PRODUCTS);
        Activity screen = Robolectric.buildActivity(SllLoanListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listview);
        TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    @Test
    public void theEditorSavesANewLoanBillOnTheServer() throws Exception {
        Intent intent = new Intent().putExtra("product_code", "p1").putExtra("product_name", "Car loan");
        ActivityController<SllEditLoanActivity> controller = Robolectric.buildActivity(SllEditLoanActivity.class, intent).setup();
        Activity editor = controller.get();
        input(editor, R.id.loan_name_layout, "Car loan");
        input(editor, R.id.your_name_layout, "Tester");
        input(editor, R.id.bill_money_layout, "1500");
        editor.findViewById(R.id.save_btn).performClick();

        Map<Long, JSONObject> loans = loans();
        TestHost.waitFor(() -> !loans.isEmpty());
        JSONObject loan = loans.values().iterator().next();
        assertEquals("Tester", loan.getString("holder"));
        assertEquals("1500.0", loan.getString("payment"));
        TestHost.waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void typingOverSeveralDigitsOfTheAmountKeepsTwoDecimals() {
        Activity editor = Robolectric.buildActivity(SllEditLoanActivity.class, new Intent()).setup().get();
        EditText money = (EditText) editor.findViewById(R.id.bill_money_layout).findViewById(R.id.inputEt);
        money.setText("12.34");
        // the two decimals selected and typed over with three
        money.getText().replace(3, 5, "567");
        assertEquals("12.34", money.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theFirstTapOnTheRepayCycleRowOpensItsPicker() {
        Activity editor = Robolectric.buildActivity(SllEditLoanActivity.class, new Intent()).setup().visible().get();
        TestHost.touch(editor.findViewById(R.id.repay_cycle_layout).findViewById(R.id.inputTv));
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    private static void input(Activity activity, int row, String text) {
        ((EditText) activity.findViewById(row).findViewById(R.id.inputEt)).setText(text);
    }

    @SuppressWarnings("unchecked")
    private Map<Long, JSONObject> loans() {
        return (Map<Long, JSONObject>) server.store.get(BillimportEndpoints.LOANS);
    }
}
