package com.finance.asset.data.net;

import android.net.Uri;

import com.finance.asset.data.entity.AdBean;
import com.finance.asset.data.entity.FundPositionAdBean;
import com.finance.asset.data.entity.MyAssetsInfoBean;
import com.finance.asset.data.entity.WechatSubBindStatusBean;
import com.finance.asset.data.entity.WelfareBean;
import com.finance.shelf.data.entity.AnnounceBean;
import com.finance.shelf.data.entity.FpTabDataBean;
import com.lanrovan.android.financelib.http.DataObservables;
import com.sdk.finances.http.model.MipNumBean;
import com.sdk.finances.http.model.PositionListBean;
import com.sdk.finances.http.model.TradeListBean;
import com.sdk.finances.http.model.UserLevelBean;

import rx.Observable;

/**
 * Process-wide singleton reached through getInstance(). Every call goes to the network.
 */
public class ApiImp implements Api {
    private static ApiImp instance = new ApiImp();
    /**
     * Set by FinanceAssetLauncher; read on every call.
     */
    public static String baseUrl = "https://8.lanrovan.com";

    public static ApiImp getInstance() {
        return instance;
    }

    private ApiImp() {
    }

    private static String buildUrl(String path) {
        return baseUrl + path;
    }

    @Override
    public Observable<PositionListBean> fetchPositionList() {
        return DataObservables.fetchByType(buildUrl("/finance/app/position/list.do"), PositionListBean.class, 3);
    }

    @Override
    public Observable<UserLevelBean> fetchUserLevel() {
        return DataObservables.fetchByType(buildUrl("/finance/app/user/level.do"), UserLevelBean.class, 3);
    }

    @Override
    public Observable<WechatSubBindStatusBean> fetchWechatSubBindStatus() {
        return DataObservables.fetchByType(buildUrl("/finance/app/wechat/bindStatus.do"), WechatSubBindStatusBean.class, 3);
    }

    @Override
    public Observable<AnnounceBean> fetchAnnouncements(int areaId) {
        return DataObservables.fetchByType(buildUrl("/finance/app/areaannonce.do?areaId=" + areaId), AnnounceBean.class, 3);
    }

    @Override
    public Observable<AdBean> fetchAd() {
        return DataObservables.fetchByType(buildUrl("/finance/app/position/ad.do"), AdBean.class, 3);
    }

    @Override
    public Observable<String> reportAd(String adPromote) {
        return DataObservables.fetchString(buildUrl("/finance/app/position/ad/report.do?adPromote=" + Uri.encode(adPromote)));
    }

    @Override
    public Observable<MyAssetsInfoBean> fetchMyAssetsInfo() {
        return DataObservables.fetchByType(buildUrl("/finance/app/position/assetsInfo.do"), MyAssetsInfoBean.class, 3);
    }

    @Override
    public Observable<FpTabDataBean> fetchPositionDetail(int positionId) {
        return DataObservables.fetchByType(buildUrl("/finance/app/position/detail.do?id=" + positionId), FpTabDataBean.class, 3);
    }

    @Override
    public Observable<MipNumBean> fetchMipNum() {
        return DataObservables.fetchByType(buildUrl("/finance/app/position/mipNum.do"), MipNumBean.class, 3);
    }

    @Override
    public Observable<WelfareBean> fetchWelfare() {
        return DataObservables.fetchByType(buildUrl("/finance/app/position/welfare.do"), WelfareBean.class, 3);
    }

    @Override
    public Observable<FundPositionAdBean> fetchFundPositionAd() {
        return DataObservables.fetchByType(buildUrl("/finance/app/position/fundAd.do"), FundPositionAdBean.class, 3);
    }

    @Override
    public Observable<TradeListBean> fetchTrades(int page) {
        return DataObservables.fetchByType(buildUrl("/finance/app/position/trades.do?page=" + page), TradeListBean.class, 3);
    }
}
