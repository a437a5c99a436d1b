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
 * One award of my assets (two a row): its icon, its name and its amount.
 */
public class AwardView extends LinearLayout {
    public AwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(DisplayItem item) {
        PositionClassifyBean award = (PositionClassifyBean) item.getData();
        ImageUtil.loadImage(getContext(), award.getIcon(), (ImageView) findViewById(R.id.ivIcon));
        ((TextView) findViewById(R.id.tvTitleName)).setText(award.getTitle());
        ((TextView) findViewById(R.id.tvText1)).setText(award.getText1());
    }
}
