package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.vo.CreditCard;

import java.util.ArrayList;

/**
 * Repay card list; repayable and non-repayable cards are passed as separate lists.
 */
public interface DAMRepayCardListView {
    void showMessage(String message);
    void hideLoading();
    void showCardLists(ArrayList<CreditCard> normal, ArrayList<CreditCard> nonRepayable);
    void showEmpty();

}
