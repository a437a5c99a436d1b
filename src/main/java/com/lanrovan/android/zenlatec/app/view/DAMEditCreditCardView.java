package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * Credit card edit form. Each field has its own validation error hook.
 */
public interface DAMEditCreditCardView {
    void showLoading();
    void hideLoading();
    void showError(WacError error);
    void showCard(CreditCard creditCard);
    void showCardNumError();
    void showNameError();
    void showLimitError();
    void showDateError();
    void showSubmit();
    void onSaveSuccess();


}
