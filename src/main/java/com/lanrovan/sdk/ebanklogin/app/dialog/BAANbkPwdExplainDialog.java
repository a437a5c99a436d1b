/*
 * Explains the bank card password inside the white base dialog. It formats a message with the bank
 * name and phone, turns the phone number into a dial link and shows a safety note whose click
 * opens the security statement. The note is hidden when the security statement link cannot be
 * routed.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.util.URLSpanNoUnderline;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.sdk.ebanklogin.config.BAALink;

/**
 * 银行卡密码说明
 * 
 */

public class BAANbkPwdExplainDialog extends BAABaseDialogWhite {

    private TextView bankPhoneView;
    private TextView explainSafetyView;
    /**
     * Kept for the click handler, which needs an Activity to open the statement.
     */
    private Activity activity;

    public BAANbkPwdExplainDialog(Activity context, String bankName, String bankPhone) {
        super(context);

        activity = context;

        SpannableString spanText = new SpannableString(context.getString(R.string.baa_explain_pwd_7, bankName,
                                                                         bankPhone));
        Drawable phoneImage = context.getResources().getDrawable(R.drawable.baa_icon_phone);
        phoneImage.setBounds(0, 0, phoneImage.getIntrinsicWidth(), phoneImage.getIntrinsicHeight());
        URLSpanNoUnderline link = new URLSpanNoUnderline("tel:" + bankPhone,
                                                         context.getResources().getColor(R.color.baaBGBlue));
        // The link covers the first occurrence of bankPhone in the formatted text and relies on
        // the text containing it, since indexOf returns -1 otherwise. Example: in "Call 12345 now"
        // with bankPhone "12345", the span runs from 5 to 10.
        spanText.setSpan(link,
                         spanText.toString()
                                 .indexOf(bankPhone),
                         spanText.toString()
                                 .indexOf(bankPhone) + bankPhone.length(),
                         Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        explainSafetyView = (TextView) findViewById(R.id.tvExplainSafety);
        explainSafetyView.setText(Html.fromHtml(context.getString(R.string.baa_explain_pwd_4)));
        bankPhoneView = (TextView) findViewById(R.id.tvBankPhone);
        bankPhoneView.setText(spanText);
        // LinkMovementMethod is what makes the tel: span respond to taps.
        bankPhoneView.setMovementMethod(new LinkMovementMethod());

        explainSafetyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BAALink.openSecurityStatement(activity);
            }
        });

        // When this URI cannot be dispatched, the note is hidden and only the phone text remains.
        if (!UrlDistributor.canDistribute("lanrovan://security_statement")) {
            ViewUtils.hide(explainSafetyView);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.baa_dig_explain_pwd;
    }

}
