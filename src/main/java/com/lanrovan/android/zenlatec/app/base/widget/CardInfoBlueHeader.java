/*
 * Header view that inflates its own layout into itself, shows the total debt amount in a font
 * loaded from the app's assets, and fades its white texts as a percent value grows.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlatec.R;

public class CardInfoBlueHeader extends LinearLayout{

    private TextView allDebtMoney;

    private LayoutInflater inflater;

    public CardInfoBlueHeader(Context context) {
        this(context, null);
    }

    public CardInfoBlueHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardInfoBlueHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dam_item_card_info_blue_header, this);
        allDebtMoney = (TextView)findViewById(R.id.all_debt_money);
        // The font file must be present in assets, because createFromAsset fails when the file is
        // missing; it is loaded again each time a header is built.
        Typeface mtypeface = Typeface.createFromAsset(context.getAssets() , "hascard_top.ttf");
        allDebtMoney.setTypeface(mtypeface);
    }

    public void setAllDebtText(String allDebtMoneyStr) {
        allDebtMoney.setText(allDebtMoneyStr);
    }

    /**
     * Alpha is (1 - percent) * 255: a percent of 0 gives 255 (opaque white), 0.5 gives 127, and 1
     * gives 0 (transparent). The title view is looked up again on every call.
     */
    public void setTextColorAlpha(float percent) {
        allDebtMoney.setTextColor(Color.argb((int)((1-percent)*255), 0xff, 0xff, 0xff));
        ((TextView)findViewById(R.id.all_debt_title)).setTextColor(Color.argb((int)((1-percent)*255), 0xff, 0xff, 0xff));
    }
}
