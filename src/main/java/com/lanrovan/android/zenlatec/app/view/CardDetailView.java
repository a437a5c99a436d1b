package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.model.CardDetailModel;
import com.lanrovan.android.zenlatec.app.presenter.CardDetailPresenter;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.DAMTagStr;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.sdk.ebanklogin.helper.BAABgColorHelper;

/**
 * Card detail screen contract. The presenter's NOW_ITEM_TYPE selects which section showNowItem
 * displays.
 */
public interface CardDetailView {
    //初始化界面
    void initView(CardDetailModel.VOInitData init_data);
    //当前卡片View
    CreditCard getCurrentCard();
    //显示卡片Logo等头部信息
    void showCreditCard(CreditCard card);
    //显示标签信息
    void showTag(DAMTagStr tagStr);
    //刷新数据
    void refreshList();
    //刷新完成
    void onRefreshComplete();
    //显示空
    void showEmpty();
    /**
     * Toggles between the hidden and the full card number.
     */
    void showHiddenCardNum(boolean is_show);
    //显示当前数据
    void showNowItem(CardDetailPresenter.NOW_ITEM_TYPE now_item);

    /********************Loading***************************/
    void showLoading();
    void hideLoading();

    /********************Error*****************************/
    void showLoadBillError(WacError error);
    /**
     * Separate error hooks let a bill, page or cash-flow failure be shown in different places.
     */
    void showLoadError(WacError error);
    void showCashFlowError(WacError error);
    void showRibbonTime(long time);
    void showBillDate(long time);

    /**
     * Colour scheme supplied by BAABgColorHelper.
     */
    void setColorType(BAABgColorHelper.COLOR_TYPE color_type);

    void refreshBankInfo();
}
