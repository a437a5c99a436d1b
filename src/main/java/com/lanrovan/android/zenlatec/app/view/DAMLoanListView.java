package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.vo.LoanGroup;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.List;

/**
 * Loan product list: loading and its outcome, and what a tapped product opens.
 */
public interface DAMLoanListView {
    boolean isForSelectName();

    void returnSelectedProduct(String productCode, String productName, String importUrl);

    void onLoanGroupsLoaded(List<LoanGroup> groups);

    void onLoanGroupsLoadFailed(WacError error);

    void openEditLoan(String productCode, String productName, String importUrl);

    void handleUrl(String url);

    void showLoanLoading();
}
