/*
 * Explains the query password inside the white base dialog. It builds a message containing the
 * bank name and phone, makes the phone number tappable as a tel: link and shows a safety note
 * linking to the security statement. That note is hidden when the security statement URI has no
 * handler.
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
 * 查询密码说明
 * 
 */

public class BAANbkQueryPwdExplainDialog extends BAABaseDialogWhite {

    private TextView bankPhoneView;
    private TextView explainSafetyView;
    /**
     * Held so the note's click listener can pass an Activity to BAALink.
     */
    private Activity activity;

    public BAANbkQueryPwdExplainDialog(Activity context, String bankName, String bankPhone) {
        super(context);

        activity = context;

        SpannableString spanText = new SpannableString(context.getString(R.string.baa_explain_query_pwd_8, bankName,
                                                                         bankPhone));
        Drawable phoneImage = context.getResources().getDrawable(R.drawable.baa_icon_phone);
        phoneImage.setBounds(0, 0, phoneImage.getIntrinsicWidth(), phoneImage.getIntrinsicHeight());
        URLSpanNoUnderline link = new URLSpanNoUnderline("tel:" + bankPhone,
                                                         context.getResources().getColor(R.color.baaBGBlue));
        // The span is placed on the first match of bankPhone in the formatted string, so the
        // resource must include it, or indexOf yields -1. Example: "Dial 12345" with bankPhone
        // "12345" gives start 5 and end 10.
        spanText.setSpan(link,
                         spanText.toString()
                                 .indexOf(bankPhone),
                         spanText.toString()
                                 .indexOf(bankPhone) + bankPhone.length(),
                         Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        explainSafetyView = (TextView) findViewById(R.id.tvExplainSafety);
        explainSafetyView.setText(Html.fromHtml(context.getString(R.string.baa_explain_query_pwd_5)));
        bankPhoneView = (TextView) findViewById(R.id.tvBankPhone);
        bankPhoneView.setText(spanText);
        // Without LinkMovementMethod the tel: span would not react to taps.
        bankPhoneView.setMovementMethod(new LinkMovementMethod());

        explainSafetyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BAALink.openSecurityStatement(activity);
            }
        });

        // If the security statement URI cannot be distributed, the note is hidden, so its click
        // listener is never reached.
        if (!UrlDistributor.canDistribute("lanrovan://security_statement")) {
            ViewUtils.hide(explainSafetyView);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.baa_dig_explain_query_pwd;
    }

}
