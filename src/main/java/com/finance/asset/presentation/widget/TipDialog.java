package com.finance.asset.presentation.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sdkfinanceasset.R;

/**
 * The one-time tip on the user level: a full-screen layer that leaves the user area (target, in
 * screen coordinates) visible; a touch closes it.
 */
public class TipDialog extends Dialog {

    public TipDialog(Activity activity, RectF target) {
        super(activity, R.style.sdk_finance_asset_dialog_fullscreen);
        setContentView(R.layout.sdk_finance_asset_dialog_tip);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }
        TipsView tipsView = (TipsView) findViewById(R.id.tipsView);
        tipsView.setTarget(target);
        tipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
