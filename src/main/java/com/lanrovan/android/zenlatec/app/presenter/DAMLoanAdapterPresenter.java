/*
 * Null-safe display helpers for a loan list adapter. A null LoanGroup gives an empty string,
 * false, or the bank_10 drawable, and an empty second title falls back to "支持同步".
 */
package com.lanrovan.android.zenlatec.app.presenter;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.vo.LoanGroup;
import com.lanrovan.android.zenlatec.utils.DAMResDataUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;

public class DAMLoanAdapterPresenter {

    public boolean hasRedirectUrl(LoanGroup loan) {
        return loan != null && !DAMStrUtils.isEmpty(loan.getRedirectUrl());
    }

    public String getProductName(LoanGroup loan) {
        return loan == null ? "" : loan.getProductName();
    }

    public String getSubtitle(LoanGroup loan) {
        return loan == null ? "" :
                DAMStrUtils.isEmpty(loan.getSecondTitle()) ?
                        "支持同步" : loan.getSecondTitle();
    }

    public String getIconUrl(LoanGroup loan) {
        return loan == null ? "" : loan.getIcon();
    }

    public int getBankIconRes(LoanGroup loan) {
        // For a non-null loan, the icon resource is chosen from its product code by
        // DAMResDataUtils.
        return loan == null ? R.drawable.bank_10 : DAMResDataUtils.getIconRes(loan.getProductCode());
    }

    /**
     * True for every row except the final one; with count 5, only position 4 returns false.
     */
    public boolean isNotLast(int position, int count) {
        return position != count - 1;
    }

}
