/*
 * Display contract for a screen that only picks a bank: implementers toggle progress, render a
 * bank list, or show an error text.
 */
package com.lanrovan.android.sdkmanuallogin.view;

import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBanks;

import java.util.List;

/**
 * 只选择银行
 */

public interface SmlChooseJustBankView extends SmlMvpView {
    void showError(String error);

    void showBankList(List<SmlChooseBanks> result);

    void showProgress();

    void hideProgress();
}
