/*
 * Loads the detail of one loan account for a view and keeps the state the screen needs between
 * calls. That state is the account id and the loaded detail, both held in the model, plus a flag
 * telling whether the index screen needs a refresh. loadDetail shows loading, then hands the
 * model's account id to the model's loadLoan and routes success and failure to the view.
 * onActivityResult switches to a new account id and asks the view to refresh.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import android.content.Intent;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.model.DAMCardDetailNewModel;
import com.lanrovan.android.zenlatec.app.view.DAMCardDetailNewView;
import com.lanrovan.android.zenlatec.app.vo.Loan;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class DAMCardDetailNewPresenter {

    private DAMCardDetailNewView view;
    private DAMCardDetailNewModel model;

    /**
     * Only stored and returned by this class; setIndexNeedRefresh is its only setter here.
     */
    private boolean indexNeedsRefresh;

    public DAMCardDetailNewPresenter(DAMCardDetailNewView view){
        this(view, new DAMCardDetailNewModel());
    }

    /**
     * This constructor takes the model from the caller, while the first one builds a default
     * model.
     */
    public DAMCardDetailNewPresenter(DAMCardDetailNewView view, DAMCardDetailNewModel model){
        this.view = view;
        this.model = model;
    }

    public void setAccountId(long accountId){
        model.setAccountId(accountId);
    }

    public long getAccountId(){
        return model.getAccountId();
    }

    public void setLoanDetail(LoanDetail loanDetail){
        model.setLoanDetail(loanDetail);
    }

    public LoanDetail getLoanDetail(){
        return model.getLoanDetail();
    }

    public void setIndexNeedRefresh(boolean indexNeedRefresh){
        this.indexNeedsRefresh = indexNeedRefresh;
    }

    public boolean isIndexNeedRefresh(){
        return indexNeedsRefresh;
    }

    public void onActivityResult(Intent data){
        if(data == null){
            return;
        }

        // A missing extra reads as 0, and only a positive id switches the account and forces a
        // view refresh; null data is ignored.
        long accountId = data.getLongExtra("accountId", 0);
        if(accountId > 0){
            setAccountId(accountId);
            view.refresh(true);
        }
    }

    /**
     * forceRefresh is passed straight to loadLoan, and loading is not hidden here; the view's
     * onLoanLoaded and onLoadError receive the outcome.
     */
    public void loadDetail(boolean forceRefresh){
        view.showLoading();
        model.loadLoan(
                model.getAccountId(),
                new Response.Listener<Loan>() {
                    @Override
                    public void onResponse(Loan response) {
                        view.onLoanLoaded(response);
                    }
                },
                new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {

                        view.onLoadError(error);
                    }
                },
                forceRefresh
        );
    }
}
