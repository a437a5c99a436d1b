/*
 * Shows a loading indicator with a caption in the loading dialog style; it cannot be cancelled
 * unless it is constructed with cancelable true.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.sdkebanklogin.R;

public class BAALoadingDialog extends Dialog {

    private TextView loadingText;

    public BAALoadingDialog(Context context) {
        this(context, false);
    }

    public BAALoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.BAALoadingDialog);
        setContentView(R.layout.baa_dig_loading);
        this.loadingText = (TextView) this.findViewById(R.id.tvLoading);
        setCancelable(cancelable);
    }

    /**
     * Can be called while the dialog is showing to change the caption.
     */
    public void setLoadingText(String text) {
        this.loadingText.setText(text);
    }
}
