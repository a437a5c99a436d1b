/*
 * Holds the loan detail and account id for a card detail view, and forwards loan loads to
 * DAMRemoteClient.
 */
package com.lanrovan.android.zenlatec.app.model;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.vo.Loan;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class DAMCardDetailNewModel {
    private LoanDetail loanDetail;
    private long accountId;

    public long getAccountId() {
        // The detail's id wins once a detail is present: accountId 5 set first, then a detail with
        // id 9, gives 9.
        return loanDetail == null ? accountId : loanDetail.getId();
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
        if (loanDetail != null) {
            loanDetail.setId(accountId);
        }
    }

    public void setLoanDetail(LoanDetail loanDetail) {
        this.loanDetail = loanDetail;
    }

    public LoanDetail getLoanDetail() {
        // With no detail, a new empty LoanDetail is returned on each call and not stored, so
        // changes made to it are lost.
        return loanDetail == null ? (new LoanDetail()) : loanDetail;
    }

    public void loadLoan(long accountId, Response.Listener<Loan> responseListener, WacErrorListener wacErrorListener, boolean isShowProgressDialog) {
        DAMRemoteClient.getLoan(accountId, responseListener, wacErrorListener, isShowProgressDialog);
    }
}
