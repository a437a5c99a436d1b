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
     * Takes the raw WacError, while showErrorMessage takes ready text.
     */
    public void showLoadError(WacError error);

    public void showErrorMessage(String msg);

    public void showTitledMessage(String title, String msg);

    public void showLoanGroups(List<SllLoanGroup> groups);

    public void showNotice(String notice);

}
