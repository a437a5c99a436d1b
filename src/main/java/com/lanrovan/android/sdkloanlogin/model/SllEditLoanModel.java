/*
 * Keeps the loan detail being edited, a snapshot of it and two view flags, and forwards fetch,
 * import, delete and submit requests to SllRemoteClient, obtained with the SDKManager context on
 * each call. getLoanDetail and getLoanDetailBackup create their values lazily, so neither returns
 * null. Set or init the detail before calling checkExisting or backupLoanDetail, since both read
 * the detail present at that moment.
 */
package com.lanrovan.android.sdkloanlogin.model;

import com.android.volley.Response;
import com.lanrovan.android.sdkloanlogin.remote.SllRemoteClient;
import com.lanrovan.android.sdkloanlogin.vo.SllAccountIdData;
import com.lanrovan.android.sdkloanlogin.vo.SllJsonBoolean;
import com.lanrovan.android.sdkloanlogin.vo.SllManualLoan;
import com.lanrovan.android.sdkloanlogin.vo.SllManualLoanDetail;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class SllEditLoanModel {
    private SllManualLoanDetail loanDetail;
    /**
     * Holds the clone of loanDetail taken at the last backupLoanDetail call; later setLoanDetail
     * calls do not replace it.
     */
    private SllManualLoanDetail loanDetailBackup;
    public boolean isShowPro() {
        return showPro;
    }
    private boolean showPro = false;
    public void checkExisting() {
        // Goes through getLoanDetail, so a missing detail becomes an empty one. An id of 0 or
        // below sets existing to false, while an id of 12 sets it to true.
        this.existing = getLoanDetail().getId() > 0;
    }
    private boolean existing;
    public boolean isExisting() {
        return existing;
    }
    public void initLoanDetail(long accountId, String productName, String productCode) {
        this.loanDetail = new SllManualLoanDetail(accountId, productName, productCode);
    }
    public void setLoanDetail(SllManualLoanDetail loanDetail) {
        this.loanDetail = loanDetail;
    }
    public SllManualLoanDetail getLoanDetail() {
        if (loanDetail == null) {
            loanDetail = new SllManualLoanDetail();
        }
        return loanDetail;
    }
    public void backupLoanDetail() {
        loanDetailBackup = null;
        try {
            // Reads the field directly, so a null loanDetail makes the clone call throw. That
            // exception, like any other failure from clone, leaves an empty SllManualLoanDetail as
            // the backup.
            loanDetailBackup = (SllManualLoanDetail) loanDetail.clone();
        } catch (Exception e) {
            loanDetailBackup = new SllManualLoanDetail();
        }
    }
    public SllManualLoanDetail getLoanDetailBackup() {
        if (loanDetailBackup == null) {
            // When no snapshot exists yet, the first call clones whatever loanDetail holds now.
            backupLoanDetail();
        }
        return loanDetailBackup;
    }
    public void setShowPro(boolean showPro) {
        this.showPro = showPro;
    }
    public void fetchLoan(long accountId,
                          Response.Listener<SllManualLoan> listener,
                          WacErrorListener errorListener,
                          boolean forceRefresh) {

        SllRemoteClient.getInstance(SDKManager.getInstance().getContext()).loadManualLoan(accountId,
                listener, errorListener,  forceRefresh);
    }
    public void importLoan(SllManualLoanDetail loan,
                           Response.Listener<SllJsonBoolean> listener,
                           WacErrorListener errorListener,
                           int importType) {
        SllRemoteClient.getInstance(SDKManager
                .getInstance().getContext()).addManualLoan(loan, listener, errorListener, importType);
    }

    public void deleteLoan(long account,
                                    Response.Listener<SllJsonBoolean> listener,
                                    WacErrorListener errorListener,
                                    int importType) {
        // Passes an empty string as the second argument of deleteManualLoan; importType is
        // forwarded unchanged, as in importLoan.
        SllRemoteClient.getInstance(SDKManager
                .getInstance().getContext()).deleteManualLoan(account, "", listener, errorListener, importType);
    }

    public void submitLoan(SllManualLoanDetail loan,
                           Response.Listener<SllAccountIdData> listener,
                           WacErrorListener errorListener) {
        SllRemoteClient.getInstance(SDKManager
                .getInstance().getContext()).editManualLoan(loan, listener, errorListener);
    }


}
