package com.finance.asset.domain.interactor;

import com.finance.asset.data.net.Api;
import com.finance.asset.domain.mapper.AssetDetailDataMapper;
import com.finance.asset.presentation.viewmodel.ListVMs;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Loads one position's detail list: its products, then by type the fixed plans (1), the fund ad
 * (2) or the welfare ad (any other). The rows come as one ListVMs; a failing second part is left
 * out.
 */
public class AssetDetailInteractor extends AbInteractor<AssetDetailInteractor.Params> {
    private final Api api;

    public AssetDetailInteractor(Api api) {
        this.api = api;
    }

    @Override
    protected Observable<?> buildObservable(Params params) {
        // One mapper a load: the tab list sets the ad that the fixed plan list shows.
        final AssetDetailDataMapper mapper = new AssetDetailDataMapper(params.type);
        Observable<ListVMs> extra;
        if (params.type == 1) {
            extra = api.fetchMipNum().map(mapper::buildFixedPlanList);
        } else if (params.type == 2) {
            extra = api.fetchFundPositionAd().map(mapper::buildFundPositionAdList);
        } else {
            extra = api.fetchWelfare().map(mapper::buildWelfareList);
        }
        extra = extra.onErrorResumeNext(new Func1<Throwable, Observable<ListVMs>>() {
            @Override
            public Observable<ListVMs> call(Throwable throwable) {
                return Observable.empty();
            }
        });
        return Observable.concat(api.fetchPositionDetail(params.id).map(mapper::buildTabList), extra)
                .collect(() -> new ArrayList<ViewModel>(), (all, list) -> all.addAll(list.viewModels))
                .map(all -> ListVMs.of((List<ViewModel>) all));
    }

    public static class Params {
        final int id;
        final int type;

        private Params(int id, int type) {
            this.id = id;
            this.type = type;
        }

        public static Params create(int id, int type) {
            return new Params(id, type);
        }
    }
}
