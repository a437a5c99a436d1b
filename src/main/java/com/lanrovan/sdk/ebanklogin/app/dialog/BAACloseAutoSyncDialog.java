/*
 * Asks the user to confirm closing auto sync and, on confirm, passes the entry given through
 * setEntry to the FinishLocation callback before dismissing.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.content.Context;

import com.sdkebanklogin.R;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkDetailedEntry;

public class BAACloseAutoSyncDialog extends BAABaseAlertDialog {

    public interface FinishLocation {

        void onFinish(BACNbkDetailedEntry entry);
    }

    private BACNbkDetailedEntry entry;
    private FinishLocation location;

    public BAACloseAutoSyncDialog(Context context, FinishLocation location) {
        super(context);

        this.location = location;
        setContent(R.string.baa_dig_close_auto_sync);
    }

    @Override
    public void onConfirm() {
        // location must be non-null; entry is null if setEntry was never called.
        location.onFinish(this.entry);
        super.onConfirm();
    }

    public void setEntry(BACNbkDetailedEntry entry) {
        this.entry = entry;
    }
}
