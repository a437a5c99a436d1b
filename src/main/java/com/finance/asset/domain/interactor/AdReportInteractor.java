package com.finance.asset.domain.interactor;

import com.finance.asset.data.net.Api;

import rx.Observable;

/**
 * Reports that an ad was shown; nothing comes back.
 */
public class AdReportInteractor extends AbInteractor<AdReportInteractor.Params> {
    private final Api api;

    public AdReportInteractor(Api api) {
        this.api = api;
    }

    @Override
    protected Observable<?> buildObservable(Params params) {
        return api.reportAd(params.adPromote).map(response -> (Void) null);
    }

    public static class Params {
        final String adPromote;

        public Params(String adPromote) {
            this.adPromote = adPromote;
        }
    }
}
