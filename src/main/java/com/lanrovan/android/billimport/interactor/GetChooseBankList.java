/*
 * Use case that fetches the list of banks offered for import from RemoteClient and unwraps the
 * response into a ChooseBankListEntity before it reaches the subscriber.
 */
package com.lanrovan.android.billimport.interactor;

import com.lanrovan.android.billimport.entity.ChooseBankListEntity;
import com.lanrovan.android.billimport.remote.RemoteClient;
import com.lanrovan.android.billimport.remote.RepositoryUtils;

import rx.Observable;

/**
 * 支持导入银行列表获取
 */
public class GetChooseBankList extends UseCase<ChooseBankListEntity> {

    @Override
    protected Observable<ChooseBankListEntity> buildUseCaseObservable() {
        return RepositoryUtils.unwrapResponse(RemoteClient.getBankInfoListObservable());
    }
}
