package com.lanrovan.android.sdkemaillogin.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.TestHost;

@RunWith(RobolectricTestRunner.class)
public class ErParseSuccViewTest {

    /** The import result lists each card the import stored for the account, with its last bill. */
    @Test
    public void resultViewListsTheStoredCardsOfTheAccount() {
        TestHost.init();
        EmailStatus status = new EmailStatus().fromJson("{\"mail\":\"wang@163.com\",\"creditCardStoreInfos\":[{\"bank\":\"ICBC\","
                + "\"bankId\":1,\"cardNo\":\"1234\",\"holder\":\"Li\",\"billInfos\":[{\"billDate\":1773576000000}]}]}");
        ErStatusManager.getInstance().getWarehouse().setCreditCardStoreInfos("wang@163.com", status.getCreditCardStoreInfos());

        ErParseSuccView view = new ErParseSuccView(RuntimeEnvironment.getApplication());
        view.setAccount("wang@163.com");
        ListAdapter adapter = view.getListView().getAdapter();

        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, view.getListView());
        assertEquals("ICBC", ((TextView) row.findViewById(R.id.bank_name_tv)).getText().toString());
        assertEquals("尾号1234", ((TextView) row.findViewById(R.id.card_num_tv)).getText().toString());
        assertEquals("Li", ((TextView) row.findViewById(R.id.holder_name_tv)).getText().toString());
        assertEquals("2026年", ((TextView) row.findViewById(R.id.year_tv)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.month_tv)).getText().toString());
    }
}
