/*
 * Row model for one asset category that adds an icon and an event code to the base fields. While
 * AssetFragment.securityMode is on, its non-empty amount and change texts are replaced by fixed
 * asterisk masks and the text sizes grow. The change text picks green or red by its sign.
 */
package com.finance.asset.presentation.viewmodel;

import android.text.TextUtils;

import com.sdk.finances.http.model.PositionClassifyBean;
import com.finance.asset.presentation.main.AssetFragment;
import com.sdkfinanceasset.R;
import com.lanrovan.lib.common.sdk.SDKManager;

public class AssetVM extends BaseItemVM {

    /**
     * Both colours are resolved when the class loads, so the SDKManager context must already be
     * available by then.
     */
    private static final int GREEN_COLOR = SDKManager.getInstance().getContext().getResources()
            .getColor(R.color.sdk_finance_asset_green);

    private static final int RED_COLOR = SDKManager.getInstance().getContext().getResources()
            .getColor(R.color.sdk_finance_asset_red_text);

    public String icon;
    public String eventCode;

    public AssetVM(PositionClassifyBean bean) {
        super(bean);
        this.icon = bean.getIcon();
        this.eventCode = bean.eventCode;
    }

    @Override
    public CharSequence getText2() {
        return AssetFragment.securityMode && !TextUtils.isEmpty(super.getText2()) ? "* * * *" : super.getText2();
    }

    @Override
    public CharSequence getText3() {
        return AssetFragment.securityMode && !TextUtils.isEmpty(super.getText3()) ? "* *" : super.getText3();
    }

    public int getPrimarySize() {
        return AssetFragment.securityMode ? 21 : 15;
    }

    public int getSecondarySize() {
        return AssetFragment.securityMode ? 18 : 13;
    }

    public int getValueColor() {
        // Only a leading minus followed by a digit or dot gives green, as in "-0.5%"; null, "0.5%"
        // and "+0.5%" all give red.
        return this.text3 != null && NEGATIVE_PATTERN.matcher(this.text3).find() ? GREEN_COLOR : RED_COLOR;
    }

    @Override
    public int getRank() {
        return 4;
    }

    @Override
    public int getViewType() {
        return 500;
    }
}
