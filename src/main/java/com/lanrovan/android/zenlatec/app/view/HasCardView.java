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
    void showBannerError(WacError error);
    void showRibbon(TopRibbon ribbon);
    void showRibbonError(WacError error);
    void showMixRibbon(TopMixRibbon mixRibbon);
    void showCardHome(CardHome cardHome);
    void showHomeError(WacError error);
    /**
     * billId and refreshMode go back with the result so the view knows which bill to update and
     * how to refresh.
     */
    void showRepayResult(RepayResponse result,long billId,int refreshMode);
    void showInstallmentError(WacError error);
    void showInstallments(CreditInstallmentList cardlist);
    void showCardHomeUpdate(CardHome cardHome);
    void showCardInfo(CardHome.CardInfoHomeBean cardInfo);
    void showHomeAd(HomeAd homeAd);
    void showAdError(WacError error);
    /**
     * Passes both card ids together with the colour and due number that the detail page needs.
     */
    void navigateCardDetail(long cardId,String cardIdForAdd,int colorType,int dueNo);
    void showLoading();
    void hideLoading();
    void addHeaderView(View view);
    void setRefreshing(boolean is_refresh);
    void removeHeaderView(View view);
    void showLoadError(WacError error);
    void showMessage(String message);
}
