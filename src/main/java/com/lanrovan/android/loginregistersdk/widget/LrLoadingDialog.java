package com.lanrovan.android.loginregistersdk.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The login SDK's "please wait" dialog.
 */
public class LrLoadingDialog extends ProgressDialog {

    public LrLoadingDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
    }
}
