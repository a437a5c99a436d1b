package com.sdk.finances.http;

import com.finance.asset.data.entity.MyAssetsInfoBean;
import com.finance.asset.data.entity.WechatSubBindStatusBean;
import com.finance.asset.data.entity.WelfareBean;
import com.finance.shelf.data.entity.BannerListBean;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.sdk.finances.http.model.AnnounceBean;
import com.sdk.finances.http.model.FpTabDataBean;
import com.sdk.finances.http.model.HomeFuncListBean;
import com.finance.shelf.data.entity.HomeFuncStatusBean;
import com.sdk.finances.http.model.IsNewerBean;
import com.sdk.finances.http.model.MipNumBean;
import com.sdk.finances.http.model.PositionListBean;
import com.sdk.finances.http.model.StockIndexListBean;

import rx.Observable;

/**
 * The finance SDK's requests on its main site. source picks where the answer comes from, as in
 * financelib's DataObservables: 1 memory, 2 disk, 3 network, any other all three in turn.
 */
public class DataObservables {

    private static String url(String path) {
        return JalvotraFundEnv.getMainSite() + path;
    }

    public static Observable<FpTabDataBean> getFpTabData(int source) {
        return com.lanrovan.android.financelib.http.DataObservables.fetchByType(
                url("/finance/app/sdkProductList.do"), FpTabDataBean.class, source);
    }

    public static Observable<IsNewerBean> getIsNewer(int source) {
        return com.lanrovan.android.financelib.http.DataObservables.fetchByType(
                url("/finance/app/isNewer.do"), IsNewerBean.class, source);
    }

    public static Observable<BannerListBean> getBannerList(int source) {
        return com.lanrovan.android.financelib.http.DataObservables.fetchByType(
                url("/finance/app/banner/banner.do?scenario=0"), BannerListBean.class, source);
    }

    public static Observable<AnnounceBean> getAnnounce(int areaId, int source) {
        return com.lanrovan.android.financelib.http.DataObservables.fetchByType(
                url("/finance/app/areaannonce.do?areaId=" + areaId), AnnounceBean.class, source);
    }

    public static Observable<HomeFuncListBean> getHomeFuncList(int area, int source) {
        return com.lanrovan.android.financelib.http.DataObservables.fetchByType(
                url("/finance/app/func-entrance.do?area=" + area), HomeFuncListBean.class, source);
    }

    /**
     * funcId may be null; it is then sent empty.
     */
    public static Observable<HomeFuncStatusBean> getHomeFuncStatus(String funcId, int source) {
        return com.lanrovan.android.financelib.http.DataObservables.fetchByType(
                url("/finance/app/reddot/func.do?funcId=" + (funcId == null ? "" : funcId)), HomeFuncStatusBean.class, source);
    }

    public static Observable<StockIndexListBean> getStockIndexList(int source) {
        return com.lanrovan.android.financelib.http.DataObservables.fetchByType(
                url("/finance/app/stockIndex.do"), StockIndexListBean.class, source);
    }

    public static Observable<PositionListBean> getPositionList(int source) {
        return com.lanrovan.android.financelib.http.DataObservables.fetchByType(
                url("/finance/app/position/list.do"), PositionListBean.class, source);
    }

    public static Observable<MyAssetsInfoBean> getMyAssetsInfo(int source) {
        return com.lanrovan.android.financelib.http.DataObservables.fetchByType(
                url("/finance/app/position/assetsInfo.do"), MyAssetsInfoBean.class, source);
    }

    public static Observable<WechatSubBindStatusBean> getWechatSubBindStatus(int source) {
        return com.lanrovan.android.financelib.http.DataObservables.fetchByType(
                url("/finance/app/wechat/bindStatus.do"), WechatSubBindStatusBean.class, source);
    }

    public static Observable<WelfareBean> getWelfare(int source) {
        return com.lanrovan.android.financelib.http.DataObservables.fetchByType(
                url("/finance/app/position/welfare.do"), WelfareBean.class, source);
    }

    // A position's detail (its classifies of products) and the user's fixed-plan count
    public static Observable<FpTabDataBean> getPositionDetail(int positionId, int source) {
        return com.lanrovan.android.financelib.http.DataObservables.fetchByType(
                url("/finance/app/position/detail.do?id=" + positionId), FpTabDataBean.class, source);
    }

    public static Observable<MipNumBean> getMipNum(int source) {
        return com.lanrovan.android.financelib.http.DataObservables.fetchByType(
                url("/finance/app/position/mipNum.do"), MipNumBean.class, source);
    }
}
