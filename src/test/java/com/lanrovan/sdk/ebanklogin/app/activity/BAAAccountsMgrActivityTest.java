package com.lanrovan.sdk.ebanklogin.app.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.sdk.bindcommon.BACSDKLauncher;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.ebanklogin.BAASDKLauncher;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAAccountDeleteDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAACloseAutoSyncDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAALoadingDialog;
import com.sdkebanklogin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import standin.EbankEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The accounts page lists the user's bank entries from the server and deletes one there. */
@RunWith(RobolectricTestRunner.class)
public class BAAAccountsMgrActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        SDKManager.getInstance().launchSdks(Arrays.<Class<? extends SDKLauncher>>asList(BACSDKLauncher.class, BAASDKLauncher.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aDeletedEntryLeavesTheServerAndTheList() throws Exception {
        BACNbkEntry entry = new BACNbkEntry();
        entry.mId = 1000;
        entry.entryName = "zhang";
        entry.hasPwd = true;
        entry.nbkBank = new BACNbkBank();
        entry.nbkBank.bankId = 3;
        entry.nbkBank.bankName = "测试银行";
        @SuppressWarnings("unchecked")
        final Map<Long, BACNbkEntry> entries = (Map<Long, BACNbkEntry>) server.store.get(EbankEndpoints.ENTRIES);
        entries.put(entry.mId, entry);

        BAAAccountsMgrActivity page = Robolectric.buildActivity(BAAAccountsMgrActivity.class).setup().get();
        final ListView list = page.findViewById(R.id.lvAccounts);
        TestHost.waitFor(() -> list.getAdapter().getCount() == 1);

        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.llDelete).performClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        assertTrue(delete instanceof BAAAccountDeleteDialog && delete.isShowing());
        delete.findViewById(R.id.tvConfirm).performClick();

        TestHost.waitFor(() -> entries.isEmpty() && list.getAdapter().getCount() == 0);
    }

    @Test
    public void aListTheServerFailsToGiveTakesTheLoadingDialogDown() throws Exception {
        // the server fails the list
        server.store.remove(EbankEndpoints.ENTRIES);
        final BAAAccountsMgrActivity page = Robolectric.buildActivity(BAAAccountsMgrActivity.class).setup().get();
        // the page shows its empty view in the stub's place
        TestHost.waitFor(() -> page.findViewById(R.id.empty) == null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof BAALoadingDialog);
        assertFalse(loading.isShowing());
    }

    @Test
    public void closingAutoSyncMakesTheServerDropTheKeptPassword() throws Exception {
        BACNbkEntry entry = new BACNbkEntry();
        entry.mId = 1001;
        entry.entryName = "li";
        entry.hasPwd = true;
        entry.nbkBank = new BACNbkBank();
        entry.nbkBank.bankId = 3;
        entry.nbkBank.bankName = "测试银行";
        @SuppressWarnings("unchecked")
        final Map<Long, BACNbkEntry> entries = (Map<Long, BACNbkEntry>) server.store.get(EbankEndpoints.ENTRIES);
        entries.put(entry.mId, entry);
        EbankEndpoints.passwords(server).put(entry.mId, "secret");

        BAAAccountsMgrActivity page = Robolectric.buildActivity(BAAAccountsMgrActivity.class).setup().get();
        final ListView list = page.findViewById(R.id.lvAccounts);
        TestHost.waitFor(() -> list.getAdapter().getCount() == 1);
        CheckedTextView autoSync = list.getAdapter().getView(0, null, list).findViewById(R.id.ctAutoSync);
        assertTrue(autoSync.isChecked());
        autoSync.performClick();
        Dialog close = ShadowDialog.getLatestDialog();
        assertTrue(close instanceof BAACloseAutoSyncDialog && close.isShowing());
        close.findViewById(R.id.tvConfirm).performClick();

        TestHost.waitFor(() -> !entries.get(1001L).hasPwd);
        assertNull(EbankEndpoints.passwords(server).get(1001L));
        // the list is read again and shows the entry with auto-sync off
        TestHost.waitFor(() -> !((CheckedTextView) list.getAdapter().getView(0, null, list).findViewById(R.id.ctAutoSync)).isChecked());
    }
}
