/*
 * Copies the bind link and notice text from a WeChat subscription bind-status bean. The view type
 * is fixed at 1100, the rank at 2 and the group type at 2.
 */
package com.finance.asset.presentation.viewmodel;

import com.finance.asset.data.entity.WechatSubBindStatusBean;
import com.lanrovan.android.financelib.ui.ViewModel;

public class WechatBindVM extends ViewModel {
    public String bindLink;
    public String notice;

    public WechatBindVM(WechatSubBindStatusBean wechatSubBindStatusBean) {
        this.bindLink = wechatSubBindStatusBean.getBindLink();
        this.notice = wechatSubBindStatusBean.getNotice();
    }

    @Override
    public int getViewType() {
        return 1100;
    }

    @Override
    public int getRank() {
        return 2;
    }

    @Override
    public int getGroupType() {
        return 2;
    }
}
