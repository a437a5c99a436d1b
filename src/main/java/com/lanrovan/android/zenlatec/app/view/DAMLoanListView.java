package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.vo.LoanGroup;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.List;

/**
 * Loan list screen; summary values arrive already formatted as strings.
 */
public interface DAMLoanListView {
    void showMessage(String message);
    void showLoadError(WacError error);
    void showLoanInfo(String count, String money, String repayMoney);
    void showEmpty();
    void showLoanTitle(String title, String rate, String period);
    void showLoanGroups(List<LoanGroup> groups);
    boolean isListEmpty();
}
