/*
 * Serves as the shared base for loan edit models. It owns a loan detail, a copy of it with a repay
 * cycle of 1, an existing-loan flag and two dialog flags, and forwards loan loads, SMS codes,
 * adds, saves and account requests to DAMRemoteClient. getLoanDetail creates an empty detail on
 * first need, and the copy is taken lazily from whatever detail is held at that moment. The
 * existing flag changes only in refreshExistingFlag, so callers run it after replacing the detail.
 */
package com.lanrovan.android.zenlatec.app.model;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.Loan;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.android.zenlatec.entity.AccountIdData;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class DAMEditLoanPublicModel {

    private LoanDetail loanDetail, loanDetailCopy;
    private boolean existing;
    private boolean showPro = false;//是否显示进度弹窗
    private boolean canShowVerifyDialog = true;//是否可以显示重新验证手机号弹窗

    public DAMEditLoanPublicModel() {
    }

    public void refreshExistingFlag() {
        // A loan counts as existing when its id is above 0, and going through getLoanDetail
        // creates an empty detail first if none is held.
        existing = getLoanDetail().getId() > 0;
    }

    public boolean isExisting() {
        return existing;
    }

    public void initLoanDetail(long loanId, String name, String code) {
        // Replaces any held detail without touching the copy or the existing flag.
        loanDetail = new LoanDetail(loanId, name, code);
    }
    public String note = "";

    public boolean isCanShowVerifyDialog() {
        return canShowVerifyDialog;
    }

    public void setCanShowVerifyDialog(boolean canShowVerifyDialog) {
        this.canShowVerifyDialog = canShowVerifyDialog;
    }

    public void setLoanDetail(LoanDetail loanDetail) {
        this.loanDetail = loanDetail;
    }

    public LoanDetail getLoanDetail() {
        if (null == loanDetail) {
            loanDetail = new LoanDetail();
        }
        return loanDetail;
    }

    public void makeRepayCopy() {
        loanDetailCopy = null;
        try {
            // With no detail held, loanDetail.clone() throws, the catch takes it, and the copy
            // becomes a new empty LoanDetail.
            loanDetailCopy = (LoanDetail) loanDetail.clone();
        } catch (Exception e) {
            loanDetailCopy = new LoanDetail();
        }
        // Only the copy's repay cycle is set, and the held detail keeps its own.
        loanDetailCopy.setRepayCycle(1);
    }

    public LoanDetail getLoanDetailCopy() {
        if (null == loanDetailCopy) {
            // The copy is made once and reused, so later changes to the held detail reach it only
            // after makeRepayCopy runs again.
            makeRepayCopy();
        }
        return loanDetailCopy;
    }

    public boolean isShowPro() {
        return showPro;
    }

    public void setShowPro(boolean showPro) {
        this.showPro = showPro;
    }

    public void loadLoan(long accountId, Response.Listener<Loan> successListener, WacErrorListener errorListener, boolean isShowProgressDialog) {
        DAMRemoteClient.getLoan(accountId, successListener, errorListener, isShowProgressDialog);
    }

    public void verifyMobile(String loginName, Response.Listener<JsonBoolean> successListener, WacErrorListener errorListener) {
        DAMRemoteClient.sendLoanSmsCode(loginName, successListener, errorListener);
    }

    public void importLoan(final LoanDetail loanDetail, Response.Listener<AccountIdData> successListener, WacErrorListener errorListener, int importType) {
        DAMRemoteClient.addManualLoan(loanDetail, successListener, errorListener, importType);
    }

    public void importAccountById(long accountId, Response.Listener<JsonBoolean> successListener, WacErrorListener errorListener, int importType) {
        // Sends a deleteCardAccount request with the given import type.
        DAMRemoteClient.deleteCardAccount(accountId, successListener, errorListener, importType);
    }

    public void saveLoan(LoanDetail loanDetail, Response.Listener<AccountIdData> successListener, WacErrorListener errorListener) {
        DAMRemoteClient.modifyManualLoan(loanDetail, successListener, errorListener);
    }

}
