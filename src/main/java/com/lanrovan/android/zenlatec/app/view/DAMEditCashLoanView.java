package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * Cash loan edit form; the getters return the raw form values for the presenter.
 */
public interface DAMEditCashLoanView extends DamEditLoanPublicView{
    void showLoanDetail(LoanDetail loanDetail);
    void showLoadError(WacError error);
    void showJsonResult(JsonBoolean data);
    void showMessage(String message);
    void showInputError();
    void showCreateError(WacError error);
    String getLoanAmount();
    String getLoanRate();
    String getLoanStartDate();
    /**
     * Term, repay day and repay type are read as ints, unlike the string fields.
     */
    int getLoanTerm();
    int getRepayDay();
    int getRepayType();
    String getLoanRemark();
    void clearInputs();
    boolean isAmountValid();
    void onSaveClick();


}
