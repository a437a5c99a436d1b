/*
 * Use case that requests the bound card count through RemoteClient and unwraps the response into a
 * CardCountEntity; each UseCase.execute call builds a fresh observable.
 */
package com.lanrovan.android.billimport.interactor;

import com.lanrovan.android.billimport.entity.CardCountEntity;
import com.lanrovan.android.billimport.remote.RemoteClient;
import com.lanrovan.android.billimport.remote.RepositoryUtils;

import rx.Observable;

/**
 * 绑卡数获取
 */
public class GetBindCardCount extends UseCase<CardCountEntity> {

    @Override
    protected Observable<CardCountEntity> buildUseCaseObservable() {
        return RepositoryUtils.unwrapResponse(RemoteClient.getCardCountObservable());
    }
}
