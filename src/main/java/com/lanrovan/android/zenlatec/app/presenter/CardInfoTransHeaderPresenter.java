/*
 * Builds texts for a card header from the first card in a list kept by a CardInfoRedHeaderModel,
 * and for an optional activity banner. setCardList and setActivity store the inputs, and each
 * getter reads them when called. When data is missing, a getter falls back to a fixed text, "" or
 * 0.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import com.lanrovan.android.zenlatec.app.model.CardInfoRedHeaderModel;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.app.vo.TopRibbon;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.lib.extension.util.StrongUtils;

import java.util.ArrayList;

/**
 * 红色卡头Presenter层
 */

public class CardInfoTransHeaderPresenter {

    private CardInfoRedHeaderModel model = new CardInfoRedHeaderModel();
    private TopRibbon.ActivityBean activity;

    /**
     * 返回免息天数，文案
     */
    public String getFreeDaysText() {
        // Kept when the list is empty, the first card is null or its free days are zero or less;
        // 30 free days gives "免息30天".
        String freeDays = "免息期";
        try {
            if (!StrongUtils.isEmpty(model.getCardList())
                    && model.getCardList().get(0) != null
                    && model.getCardList().get(0).getFreeDays() > 0) {
                freeDays = "免息" + model.getCardList().get(0).getFreeDays() + "天";
            }
        } catch (Exception ignored) {
        }
        return freeDays;
    }

    /**
     * 返回银行名称, 取前两个字
     */
    public String getBankAliasText() {
        String bankAlias = "暂无";
        // Kept when there is no usable alias. A one-character alias makes substring(0, 2) throw,
        // and the catch also leaves "暂无".
        try {
            if (!StrongUtils.isEmpty(model.getCardList())
                    && model.getCardList().get(0) != null
                    && !DAMStrUtils.isEmpty(model.getCardList().get(0).getBankAlias())) {
                bankAlias = model.getCardList().get(0).getBankAlias().substring(0, 2);
            }
        } catch (Exception ignored) {
        }
        return bankAlias;
    }

    public String getActivityLink() {
        // A null activity or an empty link both give "", so callers can test the result for
        // emptiness.
        if (activity != null && !DAMStrUtils.isEmpty(activity.getLinkUrl())) {
            return activity.getLinkUrl();
        } else {
            return "";
        }
    }

    public void setCardList(ArrayList<CardHome.CardInfoHomeBean> cardList) {
        model.setCardList(cardList);
    }

    public ArrayList<CardHome.CardInfoHomeBean> getCardList() {
        return model.getCardList();
    }

    public void setActivity(TopRibbon.ActivityBean activity) {
        this.activity = activity;
    }

    public String getActivityTitle() {
        if (activity != null && !DAMStrUtils.isEmpty(activity.getTitle())) {
            return activity.getTitle();
        } else {
            return "";
        }
    }

    public String getActivityDesc() {
        if (activity != null && !DAMStrUtils.isEmpty(activity.getDesc())) {
            return activity.getDesc();
        } else {
            return "";
        }
    }

    public long getActivityId() {
        // 0 is returned while no activity has been set.
        if (activity == null) {
            return 0;
        } else {
            return activity.getId();
        }
    }
}
