package com.lanrovan.android.sdkemaillogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sdkemaillogin.activity.ErPraseActivity;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.view.ErParseSuccView;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusWarehouse;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.TestHost;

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
        ListAdapter adapter = view.getListView().getAdapter();
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, view.getListView());
        assertEquals("ICBC", ((TextView) row.findViewById(R.id.bank_name_tv)).getText().toString());
        assertEquals("尾号1234", ((TextView) row.findViewById(R.id.card_num_tv)).getText().toString());
        assertEquals("2026年", ((TextView) row.findViewById(R.id.year_tv)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.month_tv)).getText().toString());
    }
}
