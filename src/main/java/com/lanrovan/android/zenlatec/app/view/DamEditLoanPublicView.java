package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.entity.AccountIdData;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * Common contract for the loan edit screens: check, save, modify and delete feedback.
 */
public interface DamEditLoanPublicView {
    /**
     * isSave tells whether the check belongs to a save.
     */
    void showCheckResult(JsonBoolean data, boolean isSave);
    void showAccount(AccountIdData data);
    void updateAccount(AccountIdData data);
    void showSaveError(WacError error);
    void showDeleteError(WacError error);
    void showModifyError(WacError error);
    void showProgress();
    void hideProgress();
    void finishEditing();
    void showSuccess();
    String getLoanName();
}
