package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.vo.CreditCard;

import java.util.ArrayList;

/**
 * Repayment card list: loading, failure, and the cards split into unpaid and paid.
 */
public interface DAMRepayCardListView {
    void showLoading();

    void showError(String msg);

    void hideLoading();

    void showCards(ArrayList<CreditCard> notPayCard, ArrayList<CreditCard> hasPayCard);
}
