package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.sdk.finances.http.model.PositionClassifyBean;

/**
 * The header of my assets: the total assets and the day's and the whole earnings over a
 * background that grows as the list is pulled down; the figures can be masked.
 */
public class AssetsSdkHeaderView extends FrameLayout {
    private static final String MASK = "****";

    private PositionClassifyBean data;
    private boolean moneyHidden;

    public AssetsSdkHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getContentView() {
        return findViewById(R.id.llContent);
    }

    public ImageView getHeadBgImageView() {
        return (ImageView) findViewById(R.id.ivHeadBg);
    }

    public void setOnHideMoneyButtonClickListener(OnClickListener listener) {
        findViewById(R.id.ivHideMoney).setOnClickListener(listener);
    }

    public void setOnAssetsHelpInfoClickListener(OnClickListener listener) {
        findViewById(R.id.ivAssetsHelp).setOnClickListener(listener);
    }

    public void setOnAssetsClickListener(OnClickListener listener) {
        getContentView().setOnClickListener(listener);
    }

    public void setOnTransactionRecordClickListener(OnClickListener listener) {
        findViewById(R.id.tvTransactionRecord).setOnClickListener(listener);
    }

    public void setData(PositionClassifyBean data) {
        this.data = data;
        moneyHidden = false;
        updateViews();
    }

    public void showMoney(PositionClassifyBean data) {
        setData(data);
    }

    public void hideMoney(PositionClassifyBean data) {
        this.data = data;
        moneyHidden = true;
        updateViews();
    }

    public void updateViews() {
        if (data == null) {
            return;
        }
        ((TextView) findViewById(R.id.tvTitleName)).setText(data.getTitle());
        ((TextView) findViewById(R.id.tvText1)).setText(moneyHidden ? MASK : data.getText1());
        ((TextView) findViewById(R.id.tvText2)).setText(moneyHidden ? MASK : data.getText2());
        ((TextView) findViewById(R.id.tvText3)).setText(moneyHidden ? MASK : data.getText3());
    }

    /**
     * Grows the background from its top edge; 1 is its own size.
     */
    public void setScale(float factor) {
        ImageView background = getHeadBgImageView();
        background.setPivotY(0);
        background.setScaleX(factor);
        background.setScaleY(factor);
    }
}
