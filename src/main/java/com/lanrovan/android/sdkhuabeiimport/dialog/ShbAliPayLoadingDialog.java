/*
 * A dialog that only shows the loading layout, using the shared dialog style.
 */
package com.lanrovan.android.sdkhuabeiimport.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.sdkhuabeilogin.R;

public class ShbAliPayLoadingDialog extends Dialog {

    public ShbAliPayLoadingDialog(@NonNull Context context) {
        super(context, R.style.CBBaseDialog);

        // The back key dismisses it, but a touch outside the window does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.shb_dialog_alipayloading);

    }
}
