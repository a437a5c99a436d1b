/*
 * Backs the repay/loan dialog. The setters store the product code, account id, import type and
 * repay type in the model, ahead of loadInstallments or repay sending a request. Their callbacks
 * pass results or errors straight to the view, and the repay type also selects the dialog's icon.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import com.android.volley.Response;
import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.model.DAMRepayLoanDialogModel;
import com.lanrovan.android.zenlatec.app.view.DAMRepayLoanDialogView;
import com.lanrovan.android.zenlatec.app.vo.CreditInstallmentList;
import com.lanrovan.android.zenlatec.app.vo.RepayResponse;
import com.lanrovan.android.zenlatec.utils.DAMCardStatusUtil;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class DAMRepayLoanDialogPresenter {

    /**
     * Both fields are public, so callers can reach the view and model directly.
     */
    public DAMRepayLoanDialogView view;
    public DAMRepayLoanDialogModel model;


    public DAMRepayLoanDialogPresenter(DAMRepayLoanDialogView view) {
        this.view = view;
        this.model = new DAMRepayLoanDialogModel();
    }

    public void setProductCode(String productCode) {
        model.setProductCode(productCode);
    }

    public void setRepayType(DAMCardStatusUtil.REPAY_TYPE type) {
        model.setRepayType(type);
    }

    public DAMCardStatusUtil.REPAY_TYPE getRepayType() {
        return model.getRepayType();
    }

    /**
     * Known means either SET_PAID or SET_UNPAID; UNKNOW and any other value count as unknown.
     */
    public boolean isRepayTypeKnown() {
        return model.getRepayType() == DAMCardStatusUtil.REPAY_TYPE.SET_PAID ||
                model.getRepayType() == DAMCardStatusUtil.REPAY_TYPE.SET_UNPAID;
    }

    public void setAccountId(long accountId) {
        model.setAccountId(accountId);
    }

    public void setImportType(int importType) {
        model.setImportType(importType);
    }

    public String getRepayTip() {
        return model.getRepayType() == DAMCardStatusUtil.REPAY_TYPE.SET_PAID ? "" :
                (model.getRepayType() == DAMCardStatusUtil.REPAY_TYPE.SET_UNPAID ? "" : "");
    }

    /**
     * SET_UNPAID gets the not-repaid icon; SET_PAID and every other type, including UNKNOW, get
     * the repaid icon.
     */
    public int getRepayIcon() {
        return model.getRepayType() == DAMCardStatusUtil.REPAY_TYPE.SET_PAID ? R.drawable.icon_manaul_has_rapay :
                (model.getRepayType() == DAMCardStatusUtil.REPAY_TYPE.SET_UNPAID ? R.drawable.icon_manaul_no_rapay : R.drawable.icon_manaul_has_rapay);
    }

    /**
     * The refreshing indicator is shown first and forRefresh is passed through to the model;
     * errors go to showInstallmentError.
     */
    public void loadInstallments(boolean forRefresh) {
        view.showRefreshing();
        model.loadRepayInstallments(new Response.Listener<CreditInstallmentList>() {
            @Override
            public void onResponse(CreditInstallmentList response) {
                onInstallmentLoaded(response);
            }

            public void onInstallmentLoaded(CreditInstallmentList response) {
                view.showInstallments(response);
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                view.showInstallmentError(wacError);
            }
        }, forRefresh);
    }

    /**
     * Loading is hidden on both success and failure before the result or error is shown.
     */
    public void repay() {
        view.showLoading();
        model.submitRepay(new Response.Listener<RepayResponse>() {
            @Override
            public void onResponse(RepayResponse response) {
                onRepaySuccess(response);
            }

            public void onRepaySuccess(RepayResponse response) {
                view.hideLoading();
                view.showRepayResult(response);

            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                view.hideLoading();
                view.showRepayError(wacError);
            }
        });
    }

}
