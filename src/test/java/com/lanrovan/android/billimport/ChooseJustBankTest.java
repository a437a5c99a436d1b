package com.lanrovan.android.billimport;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.page.ChooseJustBankActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMEditCreditCardActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.BillimportEndpoints;
import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bank picker, as the card editor's 发卡银行 row opens it: it lists the server's banks and hands the one touched back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ChooseJustBankTest {
    private static final String BANKS = "[{\"bankId\":3,\"bankName\":\"Bank C\"},{\"bankId\":9,\"bankName\":\"Bank I\"}]";
    private StandInServer server;
    private DAMEditCreditCardActivity editor;
    private Intent request;

    @Before
    public void setUp() {
        TestHost.init();
        // The test device has no native library folder; Fresco's loader wants one. The app's start
        // sets Fresco up for the bank rows' icons.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the editor on the server's card 5 and touches its 发卡银行 row; the picker it starts. */
    private ChooseJustBankActivity openPicker() throws Exception {
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(new JSONObject().put("id", 5).put("cardNo", "2234")
                .put("fullCardNo", "6222000011112234").put("bankId", 3).put("bankName", "Bank C").put("manualCardHolder", "tester")
                .put("canModifyBank", true).put("cardRepayModel", new JSONObject().put("billday", 5).put("repayday", "20"))));
        editor = Robolectric.buildActivity(DAMEditCreditCardActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DAMEditCreditCardActivity.class).putExtra("accountId", 5L).putExtra("isManual", false)).setup().get();
        TestHost.waitFor(() -> TestHost.shows(editor.findViewById(com.zenlatec.R.id.listview), "发卡银行"));
        TestHost.touch(bankRow().findViewById(com.zenlatec.R.id.edit_card_edit));

        request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ChooseJustBankActivity.class.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(ChooseJustBankActivity.class, request).setup().get();
    }

    private View bankRow() {
        ListView rows = (ListView) editor.findViewById(com.zenlatec.R.id.listview);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestHost.shows(rows.getChildAt(i).findViewById(com.zenlatec.R.id.edit_card_desc), "发卡银行")) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no 发卡银行 row");
    }

    @Test
    public void aBankTouchedInThePickerShowsInTheEditor() throws Exception {
        server.store.put(BillimportEndpoints.BANKS, BANKS);
        ChooseJustBankActivity picker = openPicker();
        ListView banks = (ListView) picker.findViewById(R.id.listview);
        // both banks are laid out on the screen
        TestHost.waitFor(() -> banks.getChildCount() == 2);
        assertTrue(TestHost.shows(banks.getChildAt(1), "Bank I"));

        TestHost.touch(banks.getChildAt(1));
        // the list runs the item click once the row has shown itself pressed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestHost.waitFor(() -> TestHost.shows(bankRow(), "Bank I"));
    }

    @Test
    public void aRefusedBankListIsLoadedAgainByATouch() throws Exception {
        // The server holds no banks: it answers an empty list, which the request turns into its no-data error.
        ChooseJustBankActivity picker = openPicker();
        TextView status = (TextView) picker.findViewById(R.id.bank_status_view);
        TestHost.waitFor(() -> status.getText().toString().contains("点击重新加载"));
        assertTrue(status.isShown());

        server.store.put(BillimportEndpoints.BANKS, BANKS);
        TestHost.touch(status);
        ListView banks = (ListView) picker.findViewById(R.id.listview);
        TestHost.waitFor(() -> banks.getChildCount() == 2);
        assertTrue(TestHost.shows(banks, "Bank C"));
    }
}
