package com.finance.asset.domain.interactor;

import com.finance.asset.data.net.Api;
import com.finance.asset.domain.mapper.AssetDataMapper;
import com.finance.shelf.data.entity.AnnounceBean;

import rx.Observable;
import rx.functions.Func1;

/**
 * Loads the my-wealth page: the position list first (its failure ends the stream), then the
 * WeChat-bind status, the announcement, the user level and the ad, each of which is left out when
 * it fails.
 */
public class AssetInteractor extends AbInteractor<String> {
    private final Api api;
    private final AssetDataMapper mapper = new AssetDataMapper();

    public AssetInteractor(Api api) {
        this.api = api;
    }

    @Override
    protected Observable<?> buildObservable(String uid) {
        return Observable.concat(
                api.fetchPositionList().map(mapper::buildPositionList),
                optional(api.fetchWechatSubBindStatus().map(mapper::toWechatBindVM)),
                optional(api.fetchAnnouncements(AnnounceBean.MY_ASSETS_PAGE)
                        .filter(bean -> bean.getAnnonceTitle() != null)
                        .map(mapper::toAnnounceItemVM)),
                optional(api.fetchUserLevel().map(mapper::toUserLevelVM)),
                optional(api.fetchAd().map(mapper::toAdVM).filter(vm -> vm != null)));
    }

    private static <T> Observable<T> optional(Observable<T> observable) {
        return observable.onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
            @Override
            public Observable<T> call(Throwable throwable) {
                return Observable.empty();
            }
        });
    }
}
