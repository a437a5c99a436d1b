/*
 * Shows an explanation screen for a bank with the bank's phone number as a tappable tel: link.
 * onCreate formats the bank_name and phone extras into a string resource and finds where the phone
 * text sits in the result. It marks that span with an underline-free link colored baaBGBlue and
 * lets LinkMovementMethod make it respond to taps. The back icon finishes the activity.
 */
package com.lanrovan.sdk.ebanklogin.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.point.page.PageName;
import com.sdkebanklogin.R;
import com.lanrovan.lib.extension.app.BaseFragmentActivity;
import com.lanrovan.lib.extension.util.URLSpanNoUnderline;

@PageName(name = "NbkNameExplainActivity")
public class NbkNameExplainActivity extends BaseFragmentActivity {
    private TextView phoneView;
    private View backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baa_dig_explain_name);

        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");


        SpannableString spanText;
        spanText = new SpannableString(getString(R.string.baa_explain_name_4, intent.getStringExtra("bank_name"), phone));

        Drawable drawable = getResources().getDrawable(R.drawable.baa_icon_phone);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        URLSpanNoUnderline span = new URLSpanNoUnderline("tel:" + phone, getResources().getColor(R.color.baaBGBlue));
        // The span covers the first place the phone text occurs inside the formatted string, from
        // its start to just past its last character.
        spanText.setSpan(span, spanText.toString().indexOf(phone),
                spanText.toString().indexOf(phone) + phone.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        phoneView = (TextView) findViewById(R.id.tvBankPhone);
        phoneView.setText(spanText);
        // Without LinkMovementMethod the link span would not react to taps.
        phoneView.setMovementMethod(new LinkMovementMethod());

        backView = findViewById(R.id.ivBack);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
