package com.lanrovan.android.sdkmanuallogin;

import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBanks;
import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlChooseBankModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.BillimportEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SDKManualLoginSDKTest {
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
    public void initializeCachesTheServersBankListForTheChooseBankPage() throws Exception {
        SmlChooseBankModel model = new SmlChooseBankModel();
        assertTrue(model.getCachedBankList().isEmpty());
        server.store.put(BillimportEndpoints.BANKS,
                "[{\"bankId\":3,\"bankName\":\"Bank C\",\"bankIcon\":\"\"},{\"bankId\":9,\"bankName\":\"Bank I\"}]");

        SDKManualLoginSDK.initialize();
        TestHost.waitFor(() -> !model.getCachedBankList().isEmpty());

        ArrayList<SmlChooseBanks> banks = model.getCachedBankList();
        assertEquals(2, banks.size());
        assertEquals(9, banks.get(1).getBankId());
        assertEquals("Bank C", banks.get(0).getBankName());
    }
}
