/*
 * Repayment dialog contract: it shows the installment list and the repayment outcome or error, and
 * it has separate callbacks for loading, messages, opening URLs and closing.
 */
package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.vo.CreditInstallmentList;
import com.lanrovan.android.zenlatec.app.vo.RepayResponse;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

public interface DAMRepayLoanDialogView {
    void showInstallments(CreditInstallmentList cardlist);

    void showRepayResult(RepayResponse repayResponse);

    void showRepayError(WacError error);

    void showLoading();

    void hideLoading();

    void showInstallmentError(WacError error);

    void showMessage(String message);

    void dismiss();

    void onRepaySuccess();

    void showRefreshing();

    void handleUrl(String url);

    void closeDialog();
}
