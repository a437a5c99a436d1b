/*
 * Shows an alert dialog whose body is an inflated layout holding a trade description, and reports
 * confirmation to one optional listener before the base class dismisses it.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.content.Context;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.utils.StrUtils;

public class BAAAccountDeleteDialog extends BAABaseAlertDialog {

    private TextView tradeDesView;
    private OnFinishListener finishListener;

    public BAAAccountDeleteDialog(Context context) {
        super(context);
        // Replaces the base dialog's plain text body with this layout, so tvTradeDes can only be
        // found after this call.
        inflateContent(R.layout.baa_dig_account_delete);
        tradeDesView = (TextView) findViewById(R.id.tvTradeDes);
    }

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setTradeDes(String tradeDes) {
        tradeDesView.setText(StrUtils.nullToEmpty(tradeDes));
    }

    @Override
    public void onConfirm() {
        // The listener runs before super.onConfirm dismisses the dialog; with no listener, confirm
        // only dismisses.
        if (null != this.finishListener) {
            this.finishListener.onFinish();
        }

        super.onConfirm();
    }

    public interface OnFinishListener {

        public void onFinish();
    }

}
