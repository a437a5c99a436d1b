package com.lanrovan.android.zenlatec.app.view;

import android.view.View;

import com.lanrovan.android.zenlatec.app.vo.BannerTop;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.app.vo.CreditInstallmentList;
import com.lanrovan.android.zenlatec.app.vo.HomeAd;
import com.lanrovan.android.zenlatec.app.vo.RepayResponse;
import com.lanrovan.android.zenlatec.app.vo.TopMixRibbon;
import com.lanrovan.android.zenlatec.app.vo.TopRibbon;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * Home screen shown when cards exist. Banner, ribbon, card data and ads each have their own error
 * hook, so one failure does not blank the others.
 */
public interface HasCardView {
    void showBanner(BannerTop topDate);
    void showMixRibbon(TopMixRibbon mixRibbon);
    void showCardHome(CardHome cardHome);
    void showInstallments(CreditInstallmentList cardlist);
    void showHomeAd(HomeAd homeAd);
    void showLoading();
    void hideLoading();
    /**
     * The cached cards are stale; the page is not to be refreshed again from its intent.
     */
    void clearRefreshIndex(boolean need);
    void showGuide(View view);
    void hideGuide(View view);
    /**
     * accountId and importType go back with the result so the view knows which card to reload.
     */
    void onRepayResult(RepayResponse response, long accountId, int importType);
    void onSetPaidError(WacError error);
    void onCardHomeRefreshed(CardHome cardHome);
    void onCardHomeError(WacError error);
    void showTopRibbon(TopRibbon topRibbon);
    void onTopRibbonError(WacError error);
    void onMixRibbonError(WacError error);
    void onBannerError(WacError error);
    void onInstallmentError(WacError error);
    /**
     * A card-home request has started.
     */
    void setLoading();
    void onCardClick(CardHome.CardInfoHomeBean cardInfo);
    void openEditPage(long accountId, String showType, int importType, int requestCode);
    void openUrl(String url);
}
