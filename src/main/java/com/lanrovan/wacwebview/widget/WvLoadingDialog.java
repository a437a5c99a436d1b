package com.lanrovan.wacwebview.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class WvLoadingDialog extends ProgressDialog {

    public WvLoadingDialog(Context context) {
        super(context);
    }
}
