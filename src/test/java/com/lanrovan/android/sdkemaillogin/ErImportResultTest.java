package com.lanrovan.android.sdkemaillogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sdkemaillogin.activity.ErPraseActivity;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.view.ErParseSuccView;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusWarehouse;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.AppEndpoints;
import standin.BillimportEndpoints;
import standin.EmailloginEndpoints;
import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

@RunWith(RobolectricTestRunner.class)
public class ErImportResultTest {
    private static final String MAIL = "wang@163.com";

    /** The parse route on a finished import shows the result view listing each stored card. */
    @Test
    public void parseRouteOfAFinishedImportListsTheStoredCards() {
        TestHost.init();
        EmailStatus status = new EmailStatus().fromJson("{\"mail\":\"" + MAIL + "\",\"creditCardStoreInfos\":[{\"bank\":\"ICBC\","
                + "\"bankId\":1,\"cardNo\":\"1234\",\"holder\":\"Li\",\"billInfos\":[{\"billDate\":1773576000000}]}]}");
        ErStatusWarehouse warehouse = ErStatusManager.getInstance().getWarehouse();
        warehouse.setCreditCardStoreInfos(MAIL, status.getCreditCardStoreInfos());
        warehouse.setCreditCardParseInfos(MAIL, status.getCreditCardParseInfos());
        warehouse.updateStatus(MAIL, 888);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Params params = new Params();
        params.put("tid", "t1");
        params.put("email", MAIL);

        new EmailRefreshNeutronService().startParse(host, params, null);
        ErPraseActivity activity = Robolectric.buildActivity(ErPraseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        ErParseSuccView view = (ErParseSuccView) activity.findViewById(R.id.success_view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.faield_view).getVisibility());
        ListAdapter adapter = view.getListView().getAdapter();
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, view.getListView());
        assertEquals("ICBC", ((TextView) row.findViewById(R.id.bank_name_tv)).getText().toString());
        assertEquals("尾号1234", ((TextView) row.findViewById(R.id.card_num_tv)).getText().toString());
        assertEquals("2026年", ((TextView) row.findViewById(R.id.year_tv)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.month_tv)).getText().toString());
    }

    /** A running import polled to its end shows the success banner the server holds for a user with cards. */
    @Test
    public void aRunningImportEndsOnTheSuccessBannerOfAUserWithCards() throws Exception {
        TestHost.init();
        StandInServer server = StandInServer.start();
        try {
            String mail = "zhao@163.com";
            server.store.put(ZenlatecEndpoints.CARDS, new JSONArray("[{\"id\":1,\"bankName\":\"ICBC\",\"cardNo\":\"1234\"}]"));
            server.store.put(EmailloginEndpoints.MAILBOX + mail, "[{\"bank\":\"ICBC\",\"bankId\":1,\"cardNo\":\"1234\",\"holder\":\"Zhao\"}]");
            @SuppressWarnings("unchecked")
            Map<String, JSONObject> tasks = (Map<String, JSONObject>) server.store.get(EmailloginEndpoints.TASKS);
            tasks.put("t9", new JSONObject().put("mail", mail).put("imported", 0));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(40, 10, BufferedImage.TYPE_INT_RGB), "png", png);
            server.store.put(AppEndpoints.FILE + "/app/files/banner.png", png.toByteArray());
            for (String user : new String[]{"card", "noCard"}) {
                server.store.put(BillimportEndpoints.SUCCESS_BANNERS + user, "[{\"id\":5,\"imgUrl\":\"" + server.url()
                        + "/app/files/banner.png\",\"linkUrl\":\"" + server.url() + "/offer/" + user + "-users\"}]");
            }
            ErStatusManager.getInstance().getWarehouse().updateStatusWithTid(mail, 886, "t9");
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            Params params = new Params();
            params.put("tid", "t9");
            params.put("email", mail);

            new EmailRefreshNeutronService().startParse(host, params, null);
            ErPraseActivity activity = Robolectric.buildActivity(ErPraseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            View banner = activity.findViewById(R.id.success_view).findViewById(R.id.banner);
            TestHost.waitFor(banner::hasOnClickListeners);
            banner.performClick();
            banner.performClick();

            Intent page = shadowOf(activity).getNextStartedActivity();
            assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains(server.url() + "/offer/card-users"));
        } finally {
            server.stop();
        }
    }
}
