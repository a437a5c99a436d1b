package com.lanrovan.android.billimport;

import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.page.BillImportActivity;
import com.lanrovan.android.billimport.utils.LocalStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.BillimportEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BillImportActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        // The test device has no native library folder; Fresco's loader wants one.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theHubListsTheImportEntriesAndTheServersEBanks() throws Exception {
        server.store.put(BillimportEndpoints.NET_BANKS, "[{\"bankId\":3,\"bankName\":\"Bank C\",\"bankIcon\":\"\"},"
                + "{\"bankId\":9,\"bankName\":\"Bank I\",\"bankIcon\":\"\"}]");
        Fresco.initialize(RuntimeEnvironment.getApplication());

        ActivityController<BillImportActivity> controller = Robolectric.buildActivity(BillImportActivity.class).setup();
        BillImportActivity hub = controller.get();
        RecyclerView rows = (RecyclerView) hub.findViewById(R.id.recyclerView);
        // Nothing cached yet: the spacer (no marquee) and the e-mail and manual rows, and, once the
        // page has fetched the e-bank list, its tip and one row a bank.
        TestHost.waitFor(() -> rows.getAdapter().getItemCount() == 5);
        assertEquals("[{\"bankId\":3,\"bankName\":\"Bank C\",\"bankIcon\":\"\"},{\"bankId\":9,\"bankName\":\"Bank I\",\"bankIcon\":\"\"}]",
                LocalStorage.getInstance().getString(BIConstants.LOCAL_STORE_IMPORT_BANK_LIST));
        controller.destroy();
    }
}
