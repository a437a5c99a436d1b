/*
 * Adds to the shared loan edit model a separately edited copy of the loan detail and an
 * advanced-fields flag, and gives its network calls new names. Callers run reset after setting the
 * loan detail, so that isEditMode reflects its id, and then work on getEditLoanDetail. Adds and
 * account requests always use DAMRequestCodeAndKey.loanImportType, never a value from the caller.
 */
package com.lanrovan.android.zenlatec.app.model;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.Loan;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.android.zenlatec.entity.AccountIdData;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.android.zenlatec.utils.DAMRequestCodeAndKey;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * The loan editor's model: DAMEditLoanPublicModel's loan detail, plus the edit copy that the
 * validated inputs are written into and whether the advanced fields are shown.
 */
public class EditLoanModel extends DAMEditLoanPublicModel {
    /**
     * Null until initEditLoanDetail or getEditLoanDetail runs, and not refreshed when the loan
     * detail is replaced.
     */
    private LoanDetail editLoanDetail;
    private boolean advancedShown;

    public EditLoanModel() {
        super();
    }

    /** Reads the edit mode again from the loan detail's id. */
    public void reset() {
        refreshExistingFlag();
    }

    public boolean isEditMode() {
        // Reports the flag as of the last reset, not the current detail's id.
        return isExisting();
    }

    /** Starts the edit copy from the loan detail, so an edited loan keeps its id. */
    public void initEditLoanDetail() {
        try {
            editLoanDetail = (LoanDetail) getLoanDetail().clone();
        } catch (Exception e) {
            // If the clone fails, the edit copy is a new empty detail and the loan's id is not
            // carried over.
            editLoanDetail = new LoanDetail();
        }
    }

    public LoanDetail getEditLoanDetail() {
        if (editLoanDetail == null) {
            initEditLoanDetail();
        }
        return editLoanDetail;
    }

    public boolean isAdvancedShown() {
        return advancedShown;
    }

    public void setAdvancedShown(boolean advancedShown) {
        this.advancedShown = advancedShown;
    }

    public void fetchLoan(long accountId, Response.Listener<Loan> listener, WacErrorListener errorListener, boolean forceRefresh) {
        // forceRefresh is passed on as the show-progress-dialog flag of loadLoan.
        loadLoan(accountId, listener, errorListener, forceRefresh);
    }

    public void addLoan(LoanDetail loanDetail, Response.Listener<AccountIdData> listener, WacErrorListener errorListener, String requestKey) {
        // The import type is always DAMRequestCodeAndKey.loanImportType, whatever requestKey
        // holds.
        importLoan(loanDetail, listener, errorListener, DAMRequestCodeAndKey.loanImportType);
    }

    public void updateLoan(LoanDetail loanDetail, Response.Listener<AccountIdData> listener, WacErrorListener errorListener) {
        saveLoan(loanDetail, listener, errorListener);
    }

    public void loadAccount(long accountId, Response.Listener<JsonBoolean> listener, WacErrorListener errorListener, String requestKey) {
        // Goes through importAccountById, which sends the same deleteCardAccount request as
        // deleteLoan.
        importAccountById(accountId, listener, errorListener, DAMRequestCodeAndKey.loanImportType);
    }

    public void deleteLoan(long accountId, Response.Listener<JsonBoolean> listener, WacErrorListener errorListener) {
        DAMRemoteClient.deleteCardAccount(accountId, listener, errorListener, DAMRequestCodeAndKey.loanImportType);
    }
}
