/*
 * Bottom sheet whose menu rows are added at run time by the caller, above a fixed cancel row that
 * closes it. The constructor stretches the window to full screen width at the bottom and wires the
 * cancel row. addMenuItem appends a centered text row in call order, with an optional thin divider
 * after it. Item clicks run only the caller's listener and do not close the sheet unless that
 * listener does.
 */
package com.lanrovan.android.zenlatec.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMBaseLifeDialog;
import com.lanrovan.android.zenlatec.utils.DAMDimenUtils;

public class MoreDialog extends DAMBaseLifeDialog implements View.OnClickListener {
    private TextView cancelTv;
    private LinearLayout mll;

    public MoreDialog(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dam_dig_popup_window); //填充视图
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        params.width = dm.widthPixels;
        params.gravity = Gravity.BOTTOM;
        bindViews();
        setListeners();
    }

    private void bindViews() {
        mll = (LinearLayout) findViewById(R.id.dig_more_ll);
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
    }

    private void setListeners() {
        cancelTv.setOnClickListener(this);
    }

    /**
     * Only the cancel row is registered with this listener, so this always just closes the sheet.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }

    /**
     * The text size is in scaled pixels, and the 15dp top and bottom padding is converted to
     * pixels for the current screen. When needDivider is true, a 0.5dp line in faint translucent
     * black is added right after the row.
     */
    public void addMenuItem(String item,int color,boolean needDivider,View.OnClickListener clickListener){
        TextView textView=new TextView(getContext(), null);
        textView.setText(item);
        textView.setTextColor(color);
        textView.setOnClickListener(clickListener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, DAMDimenUtils.dpToPixel(getContext(),15), 0, DAMDimenUtils.dpToPixel(getContext(),15));
        textView.setTextSize(20);
        mll.addView(textView,lp);
        if(needDivider) {
            View view = new View(getContext());
            view.setBackgroundColor(Color.parseColor("#0d000000"));
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DAMDimenUtils.dpToPixel(getContext(),0.5f));
            mll.addView(view, lp2);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
