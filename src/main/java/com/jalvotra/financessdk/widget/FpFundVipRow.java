/*
 * Two-card VIP row. bindDisplayItem takes a list of fund beans, shows the first in the left card
 * and the second in the right, and keeps the list. A tap on either card records that fund's code
 * and opens its url. The base updateViews is never run, so the inherited title, text and tag
 * fields are neither looked up nor filled.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.finance.shelf.data.entity.FpItemBean;

import java.util.List;

/**
 * 基金VIP布局--控件布局
 *
 */
public class FpFundVipRow extends FpBaseView implements View.OnClickListener {

    private View leftView;
    private View rightView;
    private TextView percentView1;
    private TextView tagView1;
    private TextView nameView1;
    private TextView descView1;
    private TextView percentView2;
    private TextView tagView2;
    private TextView nameView2;
    private TextView descView2;
    /**
     * Index 0 feeds the left card and index 1 the right. It stays null until bindDisplayItem runs,
     * and onClick ignores taps until then.
     */
    private List<FpItemBean> items;

    public FpFundVipRow(ViewGroup parent) {
        super(parent);
    }

    public FpFundVipRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FpFundVipRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_fund_vip_row;
    }

    @Override
    protected void bindViews() {
        // There is no super call. The two container ids must be in the layout, since they get
        // listeners without a null check.
        leftView = findViewById(R.id.llLeft);
        rightView = findViewById(R.id.llRight);
        percentView1 = (TextView) findViewById(R.id.tvPercent);
        tagView1 = (TextView) findViewById(R.id.tvTag);
        nameView1 = (TextView) findViewById(R.id.tvName);
        descView1 = (TextView) findViewById(R.id.tvDesc);
        percentView2 = (TextView) findViewById(R.id.tvPercent2);
        tagView2 = (TextView) findViewById(R.id.tvTag2);
        nameView2 = (TextView) findViewById(R.id.tvName2);
        descView2 = (TextView) findViewById(R.id.tvDesc2);
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    @Override
    public FpBaseView bindDisplayItem(DisplayItem displayItem) {
        // Unchecked cast: the data must be a List of FpItemBean with at least two entries, or this
        // throws a ClassCastException or an IndexOutOfBoundsException. Entries past index 1 are
        // ignored.
        items = (List<FpItemBean>) displayItem.getData();
        // Each card maps text3 to the percent line, tag3 to the tag, title to the name and tag1 to
        // the description.
        percentView1.setText(items.get(0).getText3());
        tagView1.setText(items.get(0).getTag3());
        nameView1.setText(items.get(0).getTitle());
        descView1.setText(items.get(0).getTag1());
        percentView2.setText(items.get(1).getText3());
        tagView2.setText(items.get(1).getTag3());
        nameView2.setText(items.get(1).getTitle());
        descView2.setText(items.get(1).getTag1());
        return this;
    }

    @Override
    public void onClick(View view) {
        if (items != null) {
            FpItemBean item;
            // Only the two containers carry this listener, so any view other than llLeft is the
            // right card.
            if (view.getId() == R.id.llLeft) {
                item = items.get(0);
            } else {
                item = items.get(1);
            }
            if (item != null) {
                String url = item.getUrl();
                String code = item.getCode();
                // The fund code, not the url, goes into the action record after the "2003;"
                // prefix.
                JalvotraFundEnv.getActionRecord().record(50520, "2003;" + code);
                FinanceWebViewSDK.start(getContext(), url);
            }
        }
    }
}
