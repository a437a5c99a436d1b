/*
 * Callbacks a presenter drives while loading banks: show and hide a loading state, then render the
 * fetched list or an error message.
 */
package com.lanrovan.android.billimport.presenter.view;

import com.lanrovan.android.billimport.entity.ChooseBank;

import java.util.List;

public interface ChooseJustBankView extends MvpView {
    void showLoading();
    void showError(String errorMsg);
    void showBankList(List<ChooseBank> bankArrayList);
    void hideLoading();
}
