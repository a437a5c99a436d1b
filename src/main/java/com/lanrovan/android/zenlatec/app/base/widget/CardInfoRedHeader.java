/*
 * Header view that inflates its red layout and shows a sum, a bank short name, interest-free text,
 * and an activity title and description. Each setter writes to views found once in the
 * constructor. setTextColorAlpha fades all these white texts together as percent grows, with the
 * secondary texts starting from a lower alpha than the main ones.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlatec.R;

public class CardInfoRedHeader extends LinearLayout {

    private LayoutInflater inflater;

    private LinearLayout activityLayout;
    private TextView activityTitle;
    private TextView activityDesc;

    private TextView sumAccount, bankShortName, sumAccountText;
    private TextView freeInterest;
    private LinearLayout freeInterestLayout;

    public CardInfoRedHeader(Context context) {
        this(context, null);
    }

    public CardInfoRedHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every view is found once here; the setters assume the layout contains all of these ids.
     */
    public CardInfoRedHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dam_item_card_info_red_header, this);
        sumAccount = (TextView)findViewById(R.id.sum_account);
        sumAccountText = (TextView)findViewById(R.id.sum_account_text);
        freeInterestLayout = (LinearLayout)findViewById(R.id.free_interest_layout);
        bankShortName = (TextView)findViewById(R.id.bank_short_name);
        freeInterest = (TextView)findViewById(R.id.free_interest);
        activityLayout = (LinearLayout)findViewById(R.id.activity_layout);
        activityTitle = (TextView)findViewById(R.id.activity_title);
        activityDesc = (TextView)findViewById(R.id.activity_desc);
    }

    public void setSumAccount(String sum) {
        // String.valueOf on a null String gives the text "null", so a null sum appears as that
        // word.
        sumAccount.setText(String.valueOf(sum));
    }
    public void setBankAndFreeInterest(String shortBank, String freeText) {
        bankShortName.setText(shortBank);
        freeInterest.setText(freeText);
    }
    public void setActivityInfo(String title, String desc) {
         // Any exception is swallowed, so if setting the title fails, the description is left
         // unchanged as well.
         try {
             activityTitle.setText(title);
             activityDesc.setText(desc);
         } catch (Exception e) {
         }
    }
    /**
     * Main texts use (1 - percent) * 255 and secondary texts (1 - percent) * 205. At a percent of
     * 0.5, the sum gets alpha 127 and its label gets 102.
     */
    public void setTextColorAlpha(float percent) {
        sumAccount.setTextColor(Color.argb((int)((1-percent)*255), 0xff, 0xff, 0xff));
        sumAccountText.setTextColor(Color.argb((int)((1-percent)*205), 0xff, 0xff, 0xff));
        bankShortName.setTextColor(Color.argb((int)((1-percent)*255), 0xff, 0xff, 0xff));
        freeInterest.setTextColor(Color.argb((int)((1-percent)*205), 0xff, 0xff, 0xff));
        activityTitle.setTextColor(Color.argb((int)((1-percent)*255), 0xff, 0xff, 0xff));
        activityDesc.setTextColor(Color.argb((int)((1-percent)*205), 0xff, 0xff, 0xff));
    }
}
