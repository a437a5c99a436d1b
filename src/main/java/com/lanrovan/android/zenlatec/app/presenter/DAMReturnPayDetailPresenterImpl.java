/*
 * Manages the list of return payment detail records for one account. handleIntent reads userId,
 * accountId and list position from the intent, and it should run first because both requests use
 * accountId. loadDetails fetches the records into returnDetails and shows them or an empty state.
 * selectReturnDetail sends a request for one record; on success it removes that record locally and
 * posts DAMRefreshEvent with the account id and position. Every callback hides the loading dialog
 * through DAMLoadingDialogUtils.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.model.DAMReturnPayDetailModelImpl;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.ReturnDetail;
import com.lanrovan.android.zenlatec.app.vo.listdata.ListReturnDetail;
import com.lanrovan.android.zenlatec.constract.ReturnPayDetailContract;
import com.lanrovan.android.zenlatec.event.DAMRefreshEvent;
import com.lanrovan.android.zenlatec.utils.DAMLoadingDialogUtils;
import com.lanrovan.android.zenlatec.utils.DAMNetErrorUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DAMReturnPayDetailPresenterImpl implements ReturnPayDetailContract.Presenter {
    /**
     * Starts empty, is replaced by the response list in loadDetails and is changed by
     * selectReturnDetail; getReturnDetails returns this same reference.
     */
    List<ReturnDetail> returnDetails = new ArrayList<>();
    private ReturnPayDetailContract.Model model;
    private ReturnPayDetailContract.View view;
    long userId;
    long accountId;
    int position;

    /**
     * Public static but not final, so these state values can be reassigned.
     */
    public static int STATE_NONE = 0;

    public static int STATE_ACTIVE = 1;

    public DAMReturnPayDetailPresenterImpl(ReturnPayDetailContract.Model mModel, ReturnPayDetailContract.View mView){
        this.model = mModel;
        this.view = mView;
    }

    public DAMReturnPayDetailPresenterImpl(ReturnPayDetailContract.View mView){
        this(new DAMReturnPayDetailModelImpl(),mView);
    }

    @Override
    public List<ReturnDetail> getReturnDetails() {
        return returnDetails;
    }

    @Override
    public void handleIntent(Intent intent) {
        if(intent != null){
            userId = intent.getLongExtra("userId",0);
            accountId = intent.getLongExtra("accountId",0);
            // Missing extras give 0 for both ids and -1 for position.
            position = intent.getIntExtra("position",-1);
        }
    }

    @Override
    public void loadDetails(final Context context) {
        if(returnDetails != null) {
            model.loadReturnDetails(context, accountId, new Response.Listener<ListReturnDetail>() {
                @Override
                public void onResponse(ListReturnDetail response) {
                    onDetailsLoaded(response);
                }

                public void onDetailsLoaded(ListReturnDetail response) {
                    // The response list replaces the field and may be null; isNullOrEmpty covers
                    // both null and empty.
                    returnDetails = response.getList();
                    if(!DAMStrongUtils.isNullOrEmpty(returnDetails)){
                        view.showLoading(DAMStrongUtils.isNullOrEmpty(returnDetails));
                        view.showReturnDetails(returnDetails);
                    }else{
                        view.showEmpty();
                    }

                    DAMLoadingDialogUtils.hideLoading(context);
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    DAMLoadingDialogUtils.hideLoading(context);
                    // An error with an empty message is treated as having no records and shows the
                    // empty state; any other error shows the network error.
                    if("".equals(wacError.getErrorMessage())){
                        view.showEmpty();
                    }else{
                        DAMNetErrorUtils.showNetError(context, wacError);
                        view.hideLoading();
                    }
                }
            });
        }
    }

    @Override
    public void selectReturnDetail(final Context context, final ReturnDetail returnDetail) {
        // The success callback removes the record only after the server has answered; on error the
        // local list is left unchanged.
        model.refreshReturnDetails(context, returnDetail.getId(), new Response.Listener<JsonBoolean>() {
            @Override
            public void onResponse(JsonBoolean response) {
                onDeleteSuccess(response);
            }

            public void onDeleteSuccess(JsonBoolean response){
                // List.remove(Object) drops the first element equal to returnDetail, so the
                // argument should be an element taken from returnDetails.
                returnDetails.remove(returnDetail);
                view.showReturnDetails(returnDetails);
                // The event carries the accountId and position read in handleIntent.
                EventBus.getDefault().post(new DAMRefreshEvent(accountId,position));
                if(returnDetails.isEmpty()){
                    view.showEmpty();
                }
                DAMLoadingDialogUtils.hideLoading(context);
            }
        },new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                DAMNetErrorUtils.showNetError(context, wacError);
                DAMLoadingDialogUtils.hideLoading(context);
            }
        });
    }
}
