package com.jalvotra.financessdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.asset.data.entity.MyAssetsInfoBean;
import com.jalvotra.financessdk.R;

/**
 * Explains the figures of my assets: one name and text a figure, as the server gives them; the
 * list is built when the dialog shows.
 */
public class AssetsInfoDialog extends Dialog {
    private MyAssetsInfoBean assetsInfo;

    public AssetsInfoDialog(Context context, MyAssetsInfoBean assetsInfo) {
        super(context);
        setContentView(R.layout.fin_sdk_assets_info_dialog);
        this.assetsInfo = assetsInfo;
    }

    public void setAssetsInfo(MyAssetsInfoBean assetsInfo) {
        this.assetsInfo = assetsInfo;
    }

    @Override
    public void show() {
        LinearLayout container = (LinearLayout) findViewById(R.id.llInfo);
        container.removeAllViews();
        if (assetsInfo != null && assetsInfo.getInfoIcon() != null) {
            for (MyAssetsInfoBean.InfoIconBean info : assetsInfo.getInfoIcon()) {
                View row = LayoutInflater.from(getContext()).inflate(R.layout.fin_sdk_assets_info_item, container, false);
                ((TextView) row.findViewById(R.id.tvTitleName)).setText(info.getInfoIconItemName());
                ((TextView) row.findViewById(R.id.tvText1)).setText(info.getInfoIconItemValue());
                container.addView(row);
            }
        }
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        super.show();
    }
}
