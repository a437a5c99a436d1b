package com.lanrovan.android.zenlatec;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanrovan.android.zenlatec.app.activity.DAMEditCashLoanActivity;
import com.zenlatec.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cash-loan editor creates a loan: amount, stages and reminder are picked, the reminder mobile
 * is confirmed by the SMS code the server sent, and the server keeps the loan.
 */
@RunWith(RobolectricTestRunner.class)
public class EditCashLoanTest {
    private StandInServer server;
    private DAMEditCashLoanActivity activity;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAMEditCashLoanActivity.class)
                .putExtra("product_name", "quick cash").putExtra("product_code", "qc");
        activity = Robolectric.buildActivity(DAMEditCashLoanActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void type(int row, String text) {
        ((EditText) activity.findViewById(row).findViewById(R.id.inputEt)).setText(text);
    }

    private static <T extends View> List<T> find(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** Turns a wheel as a finger does, telling its listener. */
    private static void turn(NumberPicker wheel, int value) throws Exception {
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheel, value, true);
    }

    /** A finger's tap on a wheel below its middle row, which turns it one row on, the screen drawing its frames. */
    private static void tapBelowMiddle(NumberPicker wheel) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestHost.touch(wheel, 5 / 6f);
        View window = wheel.getRootView();
        Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            window.draw(screen);
        }
    }

    /** Opens a picker row, turns its two wheels and confirms. */
    private void pick(int row, int first, int second) throws Exception {
        activity.findViewById(row).performClick();
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = find(content, NumberPicker.class, new ArrayList<>());
        turn(wheels.get(0), first);
        turn(wheels.get(1), second);
        find(content, Button.class, new ArrayList<>()).get(0).performClick();
    }

    private void fillForm(String mobile) throws Exception {
        type(R.id.money_layout, "3000");
        pick(R.id.stageNum_curNum_layout, 11, 2);
        pick(R.id.notice_layout, 1, 9);
        type(R.id.notice_phone_num_layout, mobile);
    }

    @Test
    public void aNewLoanIsSavedOnceTheSmsCodeIsGiven() throws Exception {
        fillForm("13800138000");
        activity.findViewById(R.id.save_btn).performClick();
        TestHost.waitFor(() -> ZenlatecEndpoints.smsCodes(server).containsKey("13800138000")
                && ShadowDialog.getLatestDialog().findViewById(R.id.verify_code_edit) != null);

        Dialog verify = ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.verify_code_edit)).setText(ZenlatecEndpoints.smsCodes(server).get("13800138000"));
        verify.findViewById(R.id.tvConfime).performClick();
        TestHost.waitFor(activity::isFinishing);

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        JSONObject kept = ZenlatecEndpoints.loans(server).get(1L);
        assertEquals("quick cash", kept.getString("productName"));
        assertEquals("3000.0", kept.getString("payment"));
        assertEquals(12, kept.getInt("stageNum"));
        assertEquals(3, kept.getInt("currentNum"));
        assertEquals(1, kept.getInt("remindBeforeDay"));
        assertEquals("09:00", kept.getString("remindTime"));
        assertEquals("13800138000", kept.getString("remindMobile"));
    }

    @Test
    public void aLoanWithoutAReminderMobileIsRefusedBeforeAnythingIsSent() throws Exception {
        fillForm("");
        activity.findViewById(R.id.save_btn).performClick();

        assertEquals("请填写接收提醒的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(ZenlatecEndpoints.smsCodes(server).isEmpty());
        assertTrue(ZenlatecEndpoints.loans(server).isEmpty());
    }

    @Test
    public void aKeptLoanOpenedByItsAccountIdShowsItsStagesAndReminderMobile() throws Exception {
        ZenlatecEndpoints.loans(server).put(7L, new JSONObject().put("id", 7).put("productName", "car")
                .put("payment", "1500.0").put("repayDate", "2027-01-05").put("stageNum", 12).put("currentNum", 3)
                .put("remindMobile", "13900139000"));
        // The extra the loan detail gives its editor.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAMEditCashLoanActivity.class).putExtra("accountId", 7L);
        ActivityController<DAMEditCashLoanActivity> editor = Robolectric.buildActivity(DAMEditCashLoanActivity.class, intent).setup();
        try {
            View shown = editor.get().findViewById(R.id.svData);
            TestHost.waitFor(() -> shown.getVisibility() == View.VISIBLE);
            // The form's rows show what the binding writes on its next pass.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("12期/3期", ((TextView) editor.get().findViewById(R.id.stageNum_curNum_layout).findViewById(R.id.inputTv)).getText().toString());
            assertEquals("13900139000", ((EditText) editor.get().findViewById(R.id.notice_phone_num_layout).findViewById(R.id.inputEt)).getText().toString());
        } finally {
            editor.pause().stop().destroy();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void atAPhonesSizeAFingerTurnsTheStageWheel() throws Exception {
        TestHost.touch(activity.findViewById(R.id.stageNum_curNum_layout));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tapBelowMiddle(find(picker, NumberPicker.class, new ArrayList<>()).get(0));
        TestHost.touch(picker.findViewById(R.id.finishTv));

        assertEquals("2期/1期", ((TextView) activity.findViewById(R.id.stageNum_curNum_layout).findViewById(R.id.inputTv)).getText().toString());
    }
}
