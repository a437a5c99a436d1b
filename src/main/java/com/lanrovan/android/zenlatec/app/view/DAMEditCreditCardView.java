package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * Credit card edit form: the loading states, the validation prompts and the confirmations.
 */
public interface DAMEditCreditCardView {
    void showCardLoading();
    void onCardLoaded(CreditCard card);
    void onCardLoadFailed(WacError error);
    void refreshItems();
    void showLimitRequiredDialog();
    void showCardNumberInvalidDialog();
    void showHolderRequiredDialog();
    void showCardNumberMismatchDialog();
    void showHolderNameMismatchDialog();
    void onSaveSuccess();
}
