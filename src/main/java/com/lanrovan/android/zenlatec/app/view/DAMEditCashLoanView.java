package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.android.zenlatec.entity.AccountIdData;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * Cash loan edit form; the getters return the raw form values for the presenter.
 */
public interface DAMEditCashLoanView extends DamEditLoanPublicView{
    void onLoadDetailSuccess(LoanDetail loanDetail);
    void onLoadDetailFail(WacError error);
    void onDeleteSuccess(JsonBoolean data);
    void showToast(String message);
    void onCreateFail(WacError error);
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
    String getPhone();
    void enablePlatformClick();
    void showLoading();
    void onCreateSuccess(AccountIdData data);
    void onUpdateSuccess(AccountIdData data);
    void onUpdateFail(WacError error);
    void onSendVerifyCodeSuccess(JsonBoolean data, boolean isRemind);
    void onSendVerifyCodeFail(WacError error);
    void onDeleteFail(WacError error);
    void showVerifyCodeDialog();
    void showLoadingDialog();
    void hideLoadingDialog();
    void showSaveDialog();
    boolean isDataLoaded();
    void closePage();
}
