/*
 * Summary row for regular investment plans, built from a count bean. The count becomes the row's
 * text, and both the description and the plan visibility depend on whether the count is above 0.
 */
package com.finance.asset.presentation.viewmodel;

import android.text.TextUtils;
import android.view.View;

import com.sdk.finances.http.model.MipNumBean;
import com.lanrovan.android.financelib.ui.ViewModel;

public class FixedPlanVM extends ViewModel {

    public String aipNumText = "";
    public String description = "";
    public int planVisibility;
    public int emptyVisibility;

    public FixedPlanVM(MipNumBean numBean) {
        this.aipNumText = String.valueOf(numBean.getAipNum());
        // With a count above 0, a fixed suffix follows the number. Otherwise the bean's desc is
        // shown, or a fallback text when desc is null or empty.
        this.description = numBean.getAipNum() > 0 ? "个定投计划"  : (TextUtils.isEmpty(
                numBean.getDesc()) ? "您还没有定投计划" : numBean.getDesc());
        this.planVisibility = numBean.getAipNum() > 0 ? View.VISIBLE : View.GONE;
        this.emptyVisibility = numBean.getAipNum() <= 0 ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getViewType() {
        return 1200;
    }

    @Override
    public int getRank() {
        return 2;
    }

    @Override
    public int getWriteMode() {
        return 2;
    }
}
