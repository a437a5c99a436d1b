/*
 * Shows a fixed import-failure result. It inflates its layout into itself and fills in the failure
 * title, a two-point hint and a failure image.
 */
package com.lanrovan.android.sdkhuabeiimport.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdkhuabeilogin.R;

public class ShbParseFailView extends LinearLayout {
    /**
     * The one- and two-argument constructors chain to the three-argument one with null attributes
     * and style 0. Inflation and text setup therefore happen once, whichever constructor code or
     * XML uses.
     */
    public ShbParseFailView(Context context) {
        this(context, null);
    }

    public ShbParseFailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShbParseFailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot set to true, the layout is added as children of this view, so the
        // lookups below search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.shb_view_import_failed, this, true);

        TextView resultTitleTopTv = (TextView) view.findViewById(R.id.shb_import_result_top_title);
        TextView resultTitleSecondTv = (TextView) view.findViewById(R.id.shb_import_result_top_second_title);
        ImageView resultTopIv = (ImageView)view.findViewById(R.id.shb_import_result_top_iv);

        resultTitleTopTv.setText("未能识别账单图片");
        resultTitleSecondTv.setText("1.非系统默认字体可能导致识别失败;" +
                " 2.请确保您的截图含有以下清晰信息");
        resultTopIv.setImageResource(R.drawable.shb_import_fail_result);
    }
}
