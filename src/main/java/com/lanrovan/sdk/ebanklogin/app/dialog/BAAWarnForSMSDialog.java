/*
 * Shows an alert dialog with the SMS warning layout and a single button row.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.content.Context;

import com.sdkebanklogin.R;

public class BAAWarnForSMSDialog extends BAABaseAlertDialog {
    public BAAWarnForSMSDialog(Context context) {
        super(context);
        inflateContent(R.layout.baa_dig_warn_sms);
        showLonelyButtons(true);
    }
}
