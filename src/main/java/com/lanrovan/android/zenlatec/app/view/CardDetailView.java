package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.model.CardDetailModel;
import com.lanrovan.android.zenlatec.app.presenter.CardDetailPresenter;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.DAMTagStr;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.sdk.ebanklogin.helper.BAABgColorHelper;

/**
 * Card detail screen contract. The presenter's NOW_ITEM_TYPE selects which state setListState
 * displays.
 */
public interface CardDetailView {
    //初始化界面
    void bindInitData(CardDetailModel.VOInitData init_data);
    //传入的卡片
    CreditCard getCreditCardFromIntent();
    //保存卡片
    void saveCreditCardToIntent(CreditCard card);
    //显示标签信息
    void setInstallmentTag(DAMTagStr tagStr);
    //刷新数据
    void showNormalData();
    //明细返回后延时刷新
    void delayedRefresh();
    //显示卡片头部信息
    void updateCardInfo();
    //显示当前数据
    void setListState(CardDetailPresenter.NOW_ITEM_TYPE now_item);

    /********************Loading***************************/
    void hideCover();
    void showLoadingMore();
    void hideLoadingMore();
    void setRedDotVisible(boolean isShow);

    /********************Error*****************************/
    /**
     * Separate error hooks let a card, bill or request failure be shown in different places.
     */
    void showLoadError(WacError error);
    void onFatalError(WacError error);
    void onNetError(WacError error);

    /**
     * Colour scheme supplied by BAABgColorHelper.
     */
    void setBackgroundColorType(BAABgColorHelper.COLOR_TYPE color_type);

    void subscribeLoginStatus(long entryId);

    void checkEntryBindDoing(long entryId);

    //本地化银行刷新为默认银行刷新
    void showDefaultBankRefresh();
}
