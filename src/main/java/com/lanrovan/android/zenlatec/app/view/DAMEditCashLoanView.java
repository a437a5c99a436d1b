/*
 * Cash loan edit form contract that adds detail loading, deletion and one getter for each form
 * field to the shared loan edit callbacks.
 */
package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * Because this extends DamEditLoanPublicView, an implementer must also provide its phone
 * verification and create and update callbacks.
 */
public interface DAMEditCashLoanView extends DamEditLoanPublicView{
    void onLoadDetailSuccess(LoanDetail loanDetail);
    void onLoadDetailFail(WacError error);
    void onDeleteSuccess(JsonBoolean data);
    void showToast(String message);
    String getMoney();
    String getRepayDate();
    /**
     * Stage, current stage and remind day are read as ints, unlike the string fields.
     */
    int getStageNum();
    int getCurNum();
    int getRemindDay();
    String getRemindTime();
    String getPlatformName();
    void enablePlatformClick();
    void showLoading();
    void onDeleteFail(WacError error);
    void showSaveDialog();
    boolean isDataLoaded();
    void closePage();
}
