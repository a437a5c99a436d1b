package com.lanrovan.android.zenlatec;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanrovan.android.zenlatec.app.activity.EditLoanActivity;
import com.zenlatec.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The loan editor adds a loan: the form is filled in, a repay cycle picked, and the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class EditLoanTest {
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

    private static void type(EditLoanActivity activity, int row, String text) {
        ((EditText) activity.findViewById(row).findViewById(R.id.inputEt)).setText(text);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aNewLoanIsSavedWithThePickedRepayCycle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditLoanActivity.class)
                .putExtra("product_name", "").putExtra("product_code", "-1");
        EditLoanActivity activity = Robolectric.buildActivity(EditLoanActivity.class, intent).setup().get();
        type(activity, R.id.loan_name_layout, "car loan");
        type(activity, R.id.your_name_layout, "tester");
        type(activity, R.id.bill_money_layout, "5000");
        type(activity, R.id.periods_layout, "12");
        type(activity, R.id.now_period_layout, "3");

        // The first repay date picker opens on today, which is taken.
        activity.findViewById(R.id.repay_day_layout).findViewById(R.id.inputTv).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).performClick();

        // The repay cycle picker: the fourth option is taken.
        activity.findViewById(R.id.repay_cycle_layout).findViewById(R.id.inputTv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View content = picker.getWindow().getDecorView();
        find(content, NumberPicker.class).setValue(3);
        find(content, Button.class).performClick();
        assertEquals("每3月", ((TextView) activity.findViewById(R.id.repay_cycle_layout).findViewById(R.id.inputTv)).getText().toString());

        activity.findViewById(R.id.save_btn).performClick();
        TestHost.waitFor(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        JSONObject kept = ZenlatecEndpoints.loans(server).get(1L);
        assertEquals(3, kept.getInt("repayCycle"));
        assertEquals("5000.0", kept.getString("payment"));
        assertEquals("car loan", kept.getString("productName"));
        assertTrue(kept.getString("repayDate").matches("\\d{4}-\\d{2}-\\d{2}"));
    }
}
