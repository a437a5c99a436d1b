package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

/**
 * 首页头部-斗牛记录+优惠券列表
 */
public class HomeFuncListBean extends BaseBean {
    /**
     * Header function entries, such as sign-in and coupon. It is null until set or parsed.
     */
    private ArrayList<HomeFuncBean> funcs;

    public ArrayList<HomeFuncBean> getFuncs() {
        return funcs;
    }

    public void setFuncs(ArrayList<HomeFuncBean> funcs) {
        this.funcs = funcs;
    }
}
