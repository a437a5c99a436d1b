/*
 * Gathers a product code, repay type, account id and import type through setters, then uses them
 * to load repay installments or to submit a manual repay toggle through DAMRemoteClient. The
 * setters must run before the matching request, since unset fields go out as null or 0.
 */
package com.lanrovan.android.zenlatec.app.model;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.vo.CreditInstallmentList;
import com.lanrovan.android.zenlatec.app.vo.RepayResponse;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.android.zenlatec.utils.DAMCardStatusUtil;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class DAMRepayLoanDialogModel {
    private String productCode;
    private DAMCardStatusUtil.REPAY_TYPE repayType;
    private long accountId;
    private int importType;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setRepayType(DAMCardStatusUtil.REPAY_TYPE repayType) {
        this.repayType = repayType;
    }

    public DAMCardStatusUtil.REPAY_TYPE getRepayType() {
        return repayType;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setImportType(int importType){
        this.importType = importType;
    }

    public void loadRepayInstallments(Response.Listener<CreditInstallmentList> successListener, WacErrorListener errorListener, boolean isShowPro) {
        // Only productCode is used by this request.
        DAMRemoteClient.getLoanRepayEntrance(successListener, errorListener, productCode, isShowPro);
    }

    public void submitRepay(Response.Listener<RepayResponse> successListener, WacErrorListener errorListener) {
        // The flag is true only for SET_PAID, and any other type, including an unset null one,
        // sends false.
        DAMRemoteClient.toggleManualRepay(accountId, repayType == DAMCardStatusUtil.REPAY_TYPE.SET_PAID, importType, successListener, errorListener);
    }
}
