/*
 * Use case that requests the bank list from RemoteClient and emits it, unwrapped by
 * RepositoryUtils, as an ImportBankListEntity to whoever UseCase.execute subscribes.
 */
package com.lanrovan.android.billimport.interactor;

import com.lanrovan.android.billimport.entity.ImportBankListEntity;
import com.lanrovan.android.billimport.remote.RemoteClient;
import com.lanrovan.android.billimport.remote.RepositoryUtils;

import rx.Observable;

/**
 * 导入银行列表获取
 */
public class GetImportBankList extends UseCase<ImportBankListEntity> {

    @Override
    protected Observable<ImportBankListEntity> buildUseCaseObservable() {
        return RepositoryUtils.unwrapResponse(RemoteClient.getBankListObservable());
    }
}
