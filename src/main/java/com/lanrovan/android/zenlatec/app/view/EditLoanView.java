/*
 * Loan edit screen contract that reports the detail load and the create, update and delete
 * outcomes, each paired with a WacError failure callback. It also has getters from which the
 * form's values are read.
 */
package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.android.zenlatec.entity.AccountIdData;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * Generic loan edit form (EditLoanActivity); the inputs are returned as text, the repay cycle as
 * its value.
 */
public interface EditLoanView {
    void showLoanDetail(LoanDetail loanDetail);
    void onLoanDetailLoaded(LoanDetail loanDetail);
    void onLoanDetailFailed(WacError error);
    void showRefreshing();
    void showBasicInfo();
    void onCreateSuccess(AccountIdData accountIdData);
    void onCreateFailed(WacError wacError);
    void onExtraRequestFailed(WacError wacError);
    String getRemindMobile();
    void onUpdateSuccess(AccountIdData accountIdData);
    void onUpdateFailed(WacError wacError);
    void onJsonResult(JsonBoolean bool, boolean isRetry);
    void onDeleteSuccess(JsonBoolean bool);
    void onDeleteFailed(WacError wacError);
    void showLoadingDialog();
    void hideLoadingDialog();
    String getLoanName();
    String getUserName();
    String getBillMoney();
    String getRepayDay();
    /**
     * Repay cycle and remind day come back as ints, so no text parsing of these two is needed by
     * the caller.
     */
    int getRepayCycle();
    String getRemindTime();
    int getRemindDay();
    /**
     * Periods and current period are strings here, while DAMEditCashLoanView reads its stage
     * counts as ints.
     */
    String getPeriods();
    String getCurrentPeriod();
    String getRemark();
    void showSaveChangesDialog();
    void showToast(String msg);
    void onPageReady();
    boolean isDataVisible();
    void closeActivity();
}
