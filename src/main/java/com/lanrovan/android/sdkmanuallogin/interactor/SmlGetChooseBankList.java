/*
 * Bank-list use case: when SmlUseCase.execute calls buildObservable, the list comes from
 * SmlRemoteClient.getBankList. That stream then goes through SmlRepositoryUtils.mapResponses to
 * yield SmlChooseBankListsEntity values.
 */
package com.lanrovan.android.sdkmanuallogin.interactor;

import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBankListsEntity;
import com.lanrovan.android.sdkmanuallogin.remote.SmlRemoteClient;
import com.lanrovan.android.sdkmanuallogin.remote.SmlRepositoryUtils;

import rx.Observable;

/**
 * 获取银行列表
 */

public class SmlGetChooseBankList extends SmlUseCase<SmlChooseBankListsEntity> {

    @Override
    protected Observable<SmlChooseBankListsEntity> buildObservable() {
        // Runs again on every execute, so each call builds a fresh stream.
        return SmlRepositoryUtils.mapResponses(SmlRemoteClient.getBankList());
    }

}
