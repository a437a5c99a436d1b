/*
 * Callbacks for the loan detail screen: load results, refresh requests and the header's modify
 * tap.
 */
package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.vo.Loan;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

public interface DAMCardDetailNewView {
    void showLoading();
    void onLoanLoaded(Loan loan);
    void onLoadError(WacError wacError);
    void refresh(boolean isForce);
    void onModifyClick();
}
