package com.lanrovan.android.sdkhuabeiimport;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sdkhuabeiimport.activity.ShbImportActivity;
import com.lanrovan.android.sdkhuabeiimport.activity.ShbParseResultActivity;
import com.lanrovan.android.sdkhuabeiimport.data.ShbBilltatus;
import com.sdkhuabeilogin.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.EmailloginEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The Huabei import from its route: a screenshot picked on the import page is read at the server into the result page. */
@RunWith(RobolectricTestRunner.class)
public class ShbImportFlowTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPickedScreenshotIsReadIntoTheResultPage() throws Exception {
        server.store.put(EmailloginEndpoints.HUABEI_BILL, new JSONObject().put("repayAmount", "1234.56").put("limitAmount", "5000").toString());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ShbNeutronService().startHuabeiImportPage(host, new Params(), null);
        ShbImportActivity page = Robolectric.buildActivity(ShbImportActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        Intent result = submitScreenshot(page);
        assertEquals(ShbParseResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1234.56", ((ShbBilltatus) result.getSerializableExtra("shb_result")).getRepayAmount());
    }

    /** A screenshot the server takes without starting a task ends on the failure page, not a page waiting forever. */
    @Test
    public void aScreenshotTheServerStartsNoTaskForEndsOnTheFailurePage() throws Exception {
        server.store.put(EmailloginEndpoints.HUABEI_NO_TASK, true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ShbNeutronService().startHuabeiImportPage(host, new Params(), null);
        ActivityController<ShbImportActivity> controller = Robolectric.buildActivity(ShbImportActivity.class, shadowOf(host).getNextStartedActivity()).setup();

        Intent result = submitScreenshot(controller.get());
        assertEquals(ShbParseResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.hasExtra("shb_result"));
        controller.pause().stop().destroy();
    }

    /** Picks a screenshot on the import page, submits it and returns the page it opens next. */
    private static Intent submitScreenshot(ShbImportActivity page) throws Exception {
        page.findViewById(R.id.shb_go_pick_photo).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        File screenshot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "huabei.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(screenshot)));
        Dialog submit = ShadowDialog.getLatestDialog();
        submit.findViewById(R.id.shb_submit_tv).performClick();

        final Intent[] result = new Intent[1];
        TestHost.waitFor(() -> {
            Intent next = shadowOf(page).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                result[0] = next;
            }
            return result[0] != null;
        });
        return result[0];
    }

    /** A bill typed in by hand, with seven integer digits and cents, reaches the server to the cent. */
    @Test
    public void aLargeBillTypedInByHandIsSentToTheCent() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ShbNeutronService().startHuabeiImportPage(host, new Params(), new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
            }

            @Override
            public void onError(Error error) {
            }
        });
        ShbImportActivity page = Robolectric.buildActivity(ShbImportActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        page.findViewById(R.id.shb_munual_inputbill).performClick();
        EditText amount = (EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.shb_input_amount_et);
        amount.setText("1234567.89");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);

        TestHost.waitFor(page::isFinishing);
        assertEquals("123456789", new JSONObject(String.valueOf(server.store.get(EmailloginEndpoints.HUABEI_BILL))).getString("repayAmount"));
    }
}
