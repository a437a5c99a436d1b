package com.finance.asset.data.net;

import com.finance.asset.data.entity.AdBean;
import com.finance.asset.data.entity.FundPositionAdBean;
import com.finance.asset.data.entity.MyAssetsInfoBean;
import com.finance.asset.data.entity.WechatSubBindStatusBean;
import com.finance.asset.data.entity.WelfareBean;
import com.finance.shelf.data.entity.AnnounceBean;
import com.finance.shelf.data.entity.FpTabDataBean;
import com.sdk.finances.http.model.MipNumBean;
import com.sdk.finances.http.model.PositionListBean;
import com.sdk.finances.http.model.TradeListBean;
import com.sdk.finances.http.model.UserLevelBean;

import rx.Observable;

/**
 * Network calls behind the my-wealth and position detail screens.
 */
public interface Api {
    Observable<PositionListBean> fetchPositionList();

    Observable<UserLevelBean> fetchUserLevel();

    Observable<WechatSubBindStatusBean> fetchWechatSubBindStatus();

    Observable<AnnounceBean> fetchAnnouncements(int areaId);

    Observable<AdBean> fetchAd();

    Observable<String> reportAd(String adPromote);

    Observable<MyAssetsInfoBean> fetchMyAssetsInfo();

    Observable<FpTabDataBean> fetchPositionDetail(int positionId);

    Observable<MipNumBean> fetchMipNum();

    Observable<WelfareBean> fetchWelfare();

    Observable<FundPositionAdBean> fetchFundPositionAd();

    Observable<TradeListBean> fetchTrades(int page);
}
