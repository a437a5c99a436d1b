package com.finance.asset.domain.interactor;

import com.finance.asset.data.net.Api;
import com.finance.asset.domain.mapper.AssetDataMapper;

import rx.Observable;

/**
 * Loads the explanation of the asset figures for the assets info dialog.
 */
public class AssetIntroInteractor extends AbInteractor<Void> {
    private final Api api;
    private final AssetDataMapper mapper = new AssetDataMapper();

    public AssetIntroInteractor(Api api) {
        this.api = api;
    }

    @Override
    protected Observable<?> buildObservable(Void params) {
        return api.fetchMyAssetsInfo().map(mapper::toAssetInfoVM);
    }
}
