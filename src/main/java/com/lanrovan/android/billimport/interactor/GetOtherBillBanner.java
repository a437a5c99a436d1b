/*
 * Use case that fetches the list of other bill types from RemoteClient and unwraps the response
 * into a ListOtherBillBanner for the subscriber passed to execute.
 */
package com.lanrovan.android.billimport.interactor;

import com.lanrovan.android.billimport.entity.ListOtherBillBanner;
import com.lanrovan.android.billimport.remote.RemoteClient;
import com.lanrovan.android.billimport.remote.RepositoryUtils;

import rx.Observable;

/**
 * 其他类型账单信息列表获取
 */
public class GetOtherBillBanner extends UseCase<ListOtherBillBanner> {

    @Override
    protected Observable<ListOtherBillBanner> buildUseCaseObservable() {
        return RepositoryUtils.unwrapResponse(RemoteClient.getBillTypeListObservable());
    }
}
