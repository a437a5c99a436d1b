/*
 * Detail-page row that carries only the cashed-list link taken from a tab data bean. The bean must
 * be non-null, and its link replaces the "" default even when that link is null.
 */
package com.finance.asset.presentation.viewmodel;

import com.finance.shelf.data.entity.FpTabDataBean;
import com.lanrovan.android.financelib.ui.ViewModel;

public class DetailCashVM extends ViewModel {

    public String cashedListUrl = "";

    public DetailCashVM(FpTabDataBean itemBean) {
        this.cashedListUrl = itemBean.getCashedListUrl();
    }

    @Override
    public int getViewType() {
        return 1400;
    }

    @Override
    public int getRank() {
        return 3;
    }

    @Override
    public int getWriteMode() {
        return 2;
    }
}
