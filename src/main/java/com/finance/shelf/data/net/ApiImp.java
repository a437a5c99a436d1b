/*
 * Implements Api as an eagerly created singleton. Every method joins a fixed path to the static
 * baseUrl and hands the URL to DataObservables. Typed methods have fetchByType parse the response
 * into the given bean class. The Raw variants, which exist only on ApiImp and not on Api, get the
 * body as a plain string from fetchString.
 */
package com.finance.shelf.data.net;

import com.finance.shelf.data.entity.AnnounceBean;
import com.finance.shelf.data.entity.BannerListBean;
import com.finance.shelf.data.entity.FpTabDataBean;
import com.finance.shelf.data.entity.GalleryListBean;
import com.finance.shelf.data.entity.HomeFuncListBean;
import com.finance.shelf.data.entity.HomeFuncStatusBean;
import com.finance.shelf.data.entity.IsNewerBean;
import com.lanrovan.android.financelib.http.DataObservables;

import rx.Observable;

public class ApiImp implements Api {
    private static ApiImp instance = new ApiImp();
    /**
     * Public and mutable. buildUrl reads it on every call, so a change affects only URLs built
     * afterwards, not observables already returned.
     */
    public static String baseUrl = "https://8.shelf-service.example";

    public static ApiImp getInstance() {
        return instance;
    }

    private ApiImp() {
    }

    /**
     * Plain concatenation: the path must start with a slash and carry its own query string, and
     * nothing is encoded.
     */
    private static String buildUrl(String path) {
        return baseUrl + path;
    }

    @Override
    public Observable<IsNewerBean> fetchIsNewer() {
        String url = buildUrl("/finance/app/isNewer.do");
        // The trailing 3 is passed unchanged to every typed fetch in this class.
        return DataObservables.fetchByType(url, IsNewerBean.class, 3);
    }

    /**
     * Same endpoint as fetchIsNewer, but the body is returned unparsed.
     */
    public Observable<String> fetchIsNewerRaw() {
        String url = buildUrl("/finance/app/isNewer.do");
        return DataObservables.fetchString(url);
    }


    @Override
    public Observable<FpTabDataBean> fetchProductList() {
        String url = buildUrl("/finance/app/sdkProductList.do");
        return DataObservables.fetchByType(url, FpTabDataBean.class, 3);
    }

    public Observable<String> fetchProductListRaw() {
        String url = buildUrl("/finance/app/sdkProductList.do");
        return DataObservables.fetchString(url);
    }

    @Override
    public Observable<BannerListBean> fetchBanners(int areaId) {
        // fetchBanners and fetchGalleries call the same endpoint with the argument as the scenario
        // value; only the bean class used for parsing differs.
        String url = buildUrl("/finance/app/banner/banner.do?scenario=" + areaId);
        return DataObservables.fetchByType(url, BannerListBean.class, 3);
    }

    @Override
    public Observable<GalleryListBean> fetchGalleries(int templateType) {
        String url = buildUrl("/finance/app/banner/banner.do?scenario=" + templateType);
        return DataObservables.fetchByType(url, GalleryListBean.class, 3);
    }

    /**
     * Scenario is fixed at 0, the same value ShelfInteractor passes to fetchBanners.
     */
    public Observable<String> fetchBannersRaw() {
        String url = buildUrl("/finance/app/banner/banner.do?scenario=0");
        return DataObservables.fetchString(url);
    }

    @Override
    public Observable<AnnounceBean> fetchAnnouncements(int areaId) {
        String url = buildUrl("/finance/app/areaannonce.do?areaId=" + areaId);
        return DataObservables.fetchByType(url, AnnounceBean.class, 3);
    }

    @Override
    public Observable<HomeFuncListBean> fetchFuncEntrance(int areaId) {
        String url = buildUrl("/finance/app/func-entrance.do?area=" + areaId);
        return DataObservables.fetchByType(url, HomeFuncListBean.class, 3);
    }

    /**
     * Area is fixed at 7, the same value ShelfInteractor passes to fetchFuncEntrance.
     */
    public Observable<String> fetchFuncEntranceRaw() {
        String url = buildUrl("/finance/app/func-entrance.do?area=7");
        return DataObservables.fetchString(url);
    }

    @Override
    public Observable<HomeFuncStatusBean> fetchFuncStatus(String funcId) {
        // A null funcId becomes an empty string, so the URL ends in "funcId=" with nothing after
        // it, which is what ShelfInteractor's fetchFuncStatus(null) produces.
        String url = buildUrl("/finance/app/reddot/func.do?funcId=" + (funcId == null ? "" : funcId));
        return DataObservables.fetchByType(url, HomeFuncStatusBean.class, 3);
    }
}
