package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.sdk.finances.http.model.PositionClassifyBean;

/**
 * One position row of my assets: its icon, its name and its two figures.
 */
public class AssetsView extends LinearLayout {
    public AssetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(DisplayItem item) {
        PositionClassifyBean classify = (PositionClassifyBean) item.getData();
        ImageUtil.loadImage(getContext(), classify.getIcon(), (ImageView) findViewById(R.id.ivIcon));
        ((TextView) findViewById(R.id.tvTitleName)).setText(classify.getTitle());
        ((TextView) findViewById(R.id.tvText1)).setText(classify.getText1());
        ((TextView) findViewById(R.id.tvText2)).setText(classify.getText2());
    }
}
