package com.lanrovan.android.zenlatec;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanrovan.android.zenlatec.app.activity.NewEditLoanActivity;
import com.zenlatec.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Kuaidai loan editor (data-bound form) adds a loan for the product the loan list hands it:
 * the amount is typed, a single repayment picked, and the server keeps the loan.
 */
@RunWith(RobolectricTestRunner.class)
public class NewEditLoanTest {
    private StandInServer server;
    private NewEditLoanActivity activity;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        // The extras the loan list gives a picked product.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewEditLoanActivity.class)
                .putExtra("product_name", "quick loan").putExtra("product_code", "ql");
        activity = Robolectric.buildActivity(NewEditLoanActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void type(int row, String text) {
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

    /** Taps the view under root that shows the text. */
    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aSingleRepaymentLoanIsSavedForTheHandedProduct() throws Exception {
        assertEquals("quick loan", ((TextView) activity.findViewById(R.id.rent_platform_layout).findViewById(R.id.inputTv)).getText().toString());
        type(R.id.money_layout, "3000");

        // The repay cycle is among the further settings; the single repayment is the first option
        // and makes the loan one stage of one.
        activity.findViewById(R.id.show_hide_pro_layout).performClick();
        activity.findViewById(R.id.repay_cycle_layout).findViewById(R.id.inputTv).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, NumberPicker.class).setValue(0);
        find(picker, Button.class).performClick();
        // The form's rows show what the binding writes on its next pass.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1期/1期", ((TextView) activity.findViewById(R.id.stageNum_curNum_layout).findViewById(R.id.inputTv)).getText().toString());

        activity.findViewById(R.id.save_btn).performClick();
        TestHost.waitFor(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        JSONObject kept = ZenlatecEndpoints.loans(server).get(1L);
        assertEquals("quick loan", kept.getString("productName"));
        assertEquals("ql", kept.getString("productCode"));
        assertEquals("3000.0", kept.getString("payment"));
        assertEquals(0, kept.getInt("repayCycle"));
        assertEquals(1, kept.getInt("stageNum"));
        assertEquals(1, kept.getInt("currentNum"));
        assertTrue(kept.getString("repayDate").matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void aKeptLoanOpenedByItsAccountIdIsDeleted() throws Exception {
        ZenlatecEndpoints.loans(server).put(7L, new JSONObject().put("id", 7).put("productName", "car")
                .put("payment", "1500.0").put("repayDate", "2027-01-05").put("repayCycle", 1).put("stageNum", 12).put("currentNum", 3));
        // The extra the loan detail gives its editor.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewEditLoanActivity.class).putExtra("accountId", 7L);
        NewEditLoanActivity editor = Robolectric.buildActivity(NewEditLoanActivity.class, intent).setup().get();
        TestHost.waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return "3期/12期".equals(((TextView) editor.findViewById(R.id.stageNum_curNum_layout).findViewById(R.id.inputTv)).getText().toString());
        });

        editor.findViewById(R.id.delete_btn).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(clickText(dialog, "确认删除"));
        TestHost.waitFor(editor::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ZenlatecEndpoints.loans(server).isEmpty());
    }

    @Test
    public void aReminderMobileWithoutAReminderTimeIsRefusedBeforeAnythingIsSent() {
        type(R.id.money_layout, "3000");
        activity.findViewById(R.id.show_hide_pro_layout).performClick();
        activity.findViewById(R.id.repay_cycle_layout).findViewById(R.id.inputTv).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, NumberPicker.class).setValue(0);
        find(picker, Button.class).performClick();
        type(R.id.notice_phone_num_layout, "13800138000");

        activity.findViewById(R.id.save_btn).performClick();

        assertEquals("请选择到期提醒", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(ZenlatecEndpoints.smsCodes(server).isEmpty());
        assertTrue(ZenlatecEndpoints.loans(server).isEmpty());
    }
}
