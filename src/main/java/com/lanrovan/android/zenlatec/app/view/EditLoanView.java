package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * Generic loan edit form; unlike the cash loan form, most inputs are returned as text.
 */
public interface EditLoanView extends DamEditLoanPublicView {
    void showLoanDetail(LoanDetail loanDetail);
    void showLoadError(WacError error);
    void showCheck(JsonBoolean data);
    void showMessage(String message);
    void showInputError();
    void showCreateError(WacError error);
    String getAmountText();
    String getRateText();
    String getStartDateText();
    String getTermText();
    int getRepayDay();
    String getRemarkText();
    int getRepayType();
    String getPeriodText();
    String getCurrencyText();
    String getNoteText();
    void clearInputs();
    boolean isInputValid();
    void onSaveClick();

}
