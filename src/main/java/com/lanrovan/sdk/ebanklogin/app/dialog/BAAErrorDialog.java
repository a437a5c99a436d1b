/*
 * Shows an error message with an acknowledge button and an optional button that dials a stored
 * bank phone number. Callers set the message, the visibility of the contact row and the phone
 * number; both buttons dismiss the dialog. It is not cancelable unless constructed with cancelable
 * true.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.sdk.ebanklogin.utils.BAAPhoneCallUtil;

public class BAAErrorDialog extends Dialog {

    private TextView errorText;
    private String bankCusPhone;

    public BAAErrorDialog(Context context) {
        this(context, false);
    }

    public BAAErrorDialog(Context context, boolean cancelable) {
        super(context, R.style.BAABaseDialog);
        setContentView(R.layout.baa_dig_error);
        this.errorText = (TextView) this.findViewById(R.id.tvError);
        this.findViewById(R.id.tvIKnow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.findViewById(R.id.contactBank).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no phone set, the contact button only closes the dialog; bankCusPhone is
                // read at click time, so setBankCusPhone may be called after construction.
                if (!StrUtils.isEmpty(bankCusPhone)) {
                    BAAPhoneCallUtil.call(getContext(), bankCusPhone);
                }
                dismiss();

            }
        });
        setCancelable(cancelable);
    }

    public void setErrorMessage(String error) {
        this.errorText.setText(error);
    }

    public void setContactVisible(boolean isVisible) {
        // The divider and the contact button are shown or hidden together.
        if (isVisible) {
            this.findViewById(R.id.divideLine).setVisibility(View.VISIBLE);
            this.findViewById(R.id.contactBank).setVisibility(View.VISIBLE);
        } else {
            this.findViewById(R.id.divideLine).setVisibility(View.GONE);
            this.findViewById(R.id.contactBank).setVisibility(View.GONE);
        }
    }

    public void setBankCusPhone(String bankCusPhone) {
        this.bankCusPhone = bankCusPhone;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
