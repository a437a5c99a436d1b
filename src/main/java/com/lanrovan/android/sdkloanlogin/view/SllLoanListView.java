/*
 * Callbacks for a loan list screen: loading and error states, showing grouped loans, and
 * navigating either to a web page or to editing a loan identified by its product code and name.
 */
package com.lanrovan.android.sdkloanlogin.view;

import com.lanrovan.android.sdkloanlogin.vo.SllLoanGroup;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.List;

/**
 * 代表贷款列表的相关功能
 */
public interface SllLoanListView {

    public void showLoading();

    /**
     * Takes the raw WacError.
     */
    public void showLoadError(WacError error);

    public void openWebPage(String url);

    public void openEditLoan(String productCode, String productName);

    public void showLoanGroups(List<SllLoanGroup> groups);

    public void setLoanType(String loanType);

}
