/*
 * Use case whose observable fetches the import prompt string from RemoteClient and unwraps the
 * response into a TagStrEntity; UseCase.execute builds and subscribes it.
 */
package com.lanrovan.android.billimport.interactor;

import com.lanrovan.android.billimport.entity.TagStrEntity;
import com.lanrovan.android.billimport.remote.RemoteClient;
import com.lanrovan.android.billimport.remote.RepositoryUtils;

import rx.Observable;

/**
 * 导账平台提示内容获取
 */
public class GetBillBanner extends UseCase<TagStrEntity> {

    @Override
    protected Observable<TagStrEntity> buildUseCaseObservable() {
        return RepositoryUtils.unwrapResponse(RemoteClient.getBillStrObservable());
    }
}
