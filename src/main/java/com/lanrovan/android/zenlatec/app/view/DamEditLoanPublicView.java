/*
 * DAMEditCashLoanView extends this interface. Each request gets a success callback that receives
 * its data and a failure callback that receives the WacError.
 */
package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.entity.AccountIdData;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * Common contract for the loan edit screens: phone verification, create and update feedback.
 */
public interface DamEditLoanPublicView {
    String getPhone();
    void showVerifyCodeDialog();
    void showLoadingDialog();
    void hideLoadingDialog();
    /**
     * isRemind comes with the result, so this one callback serves both code requests that the flag
     * tells apart.
     */
    void onSendVerifyCodeSuccess(JsonBoolean data, boolean isRemind);
    void onSendVerifyCodeFail(WacError error);
    void onCreateSuccess(AccountIdData data);
    void onCreateFail(WacError error);
    void onUpdateSuccess(AccountIdData data);
    void onUpdateFail(WacError error);
}
