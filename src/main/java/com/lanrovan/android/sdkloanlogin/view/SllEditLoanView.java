package com.lanrovan.android.sdkloanlogin.view;

import com.lanrovan.android.sdkloanlogin.vo.SllAccountIdData;
import com.lanrovan.android.sdkloanlogin.vo.SllJsonBoolean;
import com.lanrovan.android.sdkloanlogin.vo.SllManualLoanDetail;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * 代表增加一宗贷款对应的页面功能 （包括编辑）
 */
public interface SllEditLoanView {

    public void showUpdateResult(SllAccountIdData bean);

    public void showCreateResult(SllJsonBoolean bean);

    public void showManualLoanDetail(SllManualLoanDetail manualLoanDetail);

    public void showError(WacError error);


    /**
     * Create, update and delete failures each have their own callback, separate from showError.
     */
    public void showDeleteResult(SllJsonBoolean bean);

    public void showCreateError(WacError error);

    public void showMessage(String msg);

    public void fillNewLoanRows();

    public void showUpdateError(WacError error);

    public void showDeleteError(WacError error);

    public void showLoading();

    public void showProgressDialog();

    public void dismissProgressDialog();

    /**
     * These getters return the form entries for the SllManualLoanDetail fields of the same names,
     * as text except repayCycle, an int.
     */
    public String getProductName();

    public String getHolder();

    public String getPayment();

    public String getRepayDate();

    public int getRepayCycle();

    public String getStageNum();

    public String getCurrentNum();

    public String getDescription();

    public void showUnsavedDialog();

    public boolean isFormShown();

    public void finishView();


}
