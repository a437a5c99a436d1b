package com.lanrovan.android.sdkemaillogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sdkemaillogin.activity.ErEmailListActivity;
import com.lanrovan.android.sdkemaillogin.activity.ErMailBrandActivity;
import com.lanrovan.android.sdkemaillogin.activity.ErMailParseActivity;
import com.lanrovan.android.sdkemaillogin.activity.ErNewMailAddActivity;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshCallBackImp;
import com.lanrovan.android.sdkemaillogin.utils.ERJumpData;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusWarehouse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.EmailloginEndpoints;
import standin.StandInServer;
import standin.TestHost;

@RunWith(RobolectricTestRunner.class)
public class ErEmailImportTest {
    private static final String MAIL = "li@qq.com";
    private StandInServer server;
    private String finished;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The login route's form logs the mailbox in and its bills come in one poll at a time. */
    @Test
    public void addedMailboxIsLoggedInAndItsImportProgressesToTheEnd() throws Exception {
        server.store.put(EmailloginEndpoints.MAILBOX + MAIL, "[{\"bank\":\"ICBC\",\"bankId\":1,\"cardNo\":\"1234\",\"holder\":\"Li\"},"
                + "{\"bank\":\"CMB\",\"bankId\":2,\"cardNo\":\"5678\",\"holder\":\"Li\"}]");
        EmailRefreshSDK.setCallBack(new ErEmailRefreshCallBackImp() {
            @Override public void handleUrl(Activity context, String action) { }
            @Override public void openFeedBack(Activity context) { }
            @Override public void openSecurityStatement(Activity context) { }
            @Override public void openEBankImport(Activity context, int bankId) { }
            @Override public void parseCancel(String email) { }
            @Override public void parseFinished(String flag, String email, String suc) {
                finished = email + " " + suc;
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Params params = new Params();
        params.put("email", MAIL);
        new EmailRefreshNeutronService().startRefreshEmail(host, params, null);
        Intent form = shadowOf(host).getNextStartedActivity();

        final ErNewMailAddActivity activity = Robolectric.buildActivity(ErNewMailAddActivity.class, form).setup().get();
        ((EditText) activity.findViewById(R.id.email_pwd_et)).setText("secret");
        ((CheckBox) activity.findViewById(R.id.protocol_checkbox)).setChecked(true);
        activity.findViewById(R.id.email_add_btn).performClick();
        final Intent[] parse = new Intent[1];
        TestHost.waitFor(() -> (parse[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(ErMailParseActivity.class.getName(), parse[0].getComponent().getClassName());
        ErStatusWarehouse warehouse = ErStatusManager.getInstance().getWarehouse();
        assertEquals(886, warehouse.getStatus(MAIL));
        assertTrue(parse[0].getStringExtra("tid").startsWith("t"));

        ErStatusManager.getInstance().checkImportStatus();
        TestHost.waitFor(() -> warehouse.countCreditCardStoreInfos(MAIL) == 1);
        assertEquals(886, warehouse.getStatus(MAIL));

        ErStatusManager.getInstance().checkImportStatus();
        TestHost.waitFor(() -> warehouse.getStatus(MAIL) == 888);
        assertEquals(2, warehouse.countCreditCardStoreInfos(MAIL));
        assertEquals(MAIL + " {\"successNum\":2,\"totalNum\":2}", finished);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Each shown text is not the name of the view that shows it (as "email add btn" on email_add_btn). */
    private static void assertNoViewNames(View view) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && view.getId() != View.NO_ID) {
            assertNotEquals(view.getResources().getResourceEntryName(view.getId()).toLowerCase(),
                    ((TextView) view).getText().toString().replace(' ', '_').toLowerCase());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertNoViewNames(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The e-mail form the login route opens has empty boxes and shows no view names. */
    @Test
    public void theMailFormOpensEmpty() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(host, "nt://sdk-email-login/getEmailLoginPage");
        ErNewMailAddActivity form = next(host, ErNewMailAddActivity.class);

        for (int box : new int[]{R.id.email_et, R.id.email_pwd_et, R.id.captcha_et}) {
            assertEquals("", ((EditText) form.findViewById(box)).getText().toString());
        }
        assertNoViewNames(form.getWindow().getDecorView());
    }

    /** The form the login route opens asks for no captcha; once the login answers with one, its row shows and the form is sent by touches. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theMailFormShowsTheCaptchaRowOnlyWhenTheLoginAsksForIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(host, "nt://sdk-email-login/getEmailLoginPage?email=" + MAIL);
        ErNewMailAddActivity form = next(host, ErNewMailAddActivity.class);
        EditText captcha = (EditText) form.findViewById(R.id.captcha_et);
        assertFalse(captcha.isShown());
        assertFalse(form.findViewById(R.id.email_ver_code_iv).isShown());

        form.showCaptcha(server.url() + "/captcha.png");
        ((EditText) form.findViewById(R.id.email_pwd_et)).setText("secret");
        captcha.setText("a1b2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(form.findViewById(R.id.email_ver_code_iv).isShown());
        TestHost.touch(form.findViewById(R.id.protocol_checkbox));
        TestHost.touch(form.findViewById(R.id.email_add_btn));
        TestHost.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        next(form, ErMailParseActivity.class);
    }

    /** A 163 mailbox picked in the mailbox picker and bound through the form imports its cards on the parse page. */
    @Test
    public void a163MailboxBoundThroughTheFormImportsItsCards() throws Exception {
        String mail = "wang@163.com";
        server.store.put(EmailloginEndpoints.MAILBOX + mail, "[{\"bank\":\"ICBC\",\"bankId\":1,\"cardNo\":\"1234\",\"holder\":\"Wang\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(host, "nt://sdk-email-login/getEntrancePage");
        ErMailBrandActivity picker = next(next(host, ErEmailListActivity.class), ErMailBrandActivity.class);
        ListView brands = (ListView) picker.findViewById(R.id.listView);
        brands.performItemClick(null, 2, 2);
        final ErNewMailAddActivity form = next(picker, ErNewMailAddActivity.class);
        ((EditText) form.findViewById(R.id.email_et)).setText(mail);
        ((EditText) form.findViewById(R.id.email_pwd_et)).setText("secret");
        ((CheckBox) form.findViewById(R.id.protocol_checkbox)).setChecked(true);
        form.findViewById(R.id.email_add_btn).performClick();
        TestHost.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        ErMailParseActivity parse = next(form, ErMailParseActivity.class);
        assertEquals("当前邮箱：" + mail, ((TextView) parse.findViewById(R.id.now_mail)).getText().toString());
        View success = parse.findViewById(R.id.suc_status_layout);
        TestHost.waitFor(() -> success.getVisibility() == View.VISIBLE);
        parse.findViewById(R.id.ok_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(parse).getResultCode());
        assertEquals("{\"successNum\":1,\"totalNum\":1,\"type\":\"email\"}",
                shadowOf(parse).getResultIntent().getStringExtra(ERJumpData.KEY_RESULT));
    }
}
