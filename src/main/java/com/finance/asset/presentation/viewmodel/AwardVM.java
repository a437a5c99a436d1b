/*
 * Award row built from a position bean, carrying its icon and event code on top of the base
 * fields. Unlike the other base-derived rows here, it reports write mode 1 instead of the
 * inherited 2.
 */
package com.finance.asset.presentation.viewmodel;

import com.sdk.finances.http.model.PositionClassifyBean;

public class AwardVM extends BaseItemVM {

    public String icon;
    public String eventCode;

    public AwardVM(PositionClassifyBean bean) {
        super(bean);
        this.icon = bean.getIcon();
        this.eventCode = bean.eventCode;
    }

    @Override
    public int getWriteMode() {
        return 1;
    }

    @Override
    public int getRank() {
        return 4;
    }

    @Override
    public int getViewType() {
        return 520;
    }
}
