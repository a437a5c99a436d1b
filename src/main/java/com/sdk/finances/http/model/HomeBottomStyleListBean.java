/*
 * Holds the list of bottom-bar style items in the field classifies, with a getter and a setter
 * that replace the whole list.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

/**
 * 首页底部-底部栏样式列表bean
 */
public class HomeBottomStyleListBean extends BaseBean {
    private ArrayList<HomeBottomStyleBean> classifies;

    public ArrayList<HomeBottomStyleBean> getClassifies() {
        return classifies;
    }

    public void setClassifies(ArrayList<HomeBottomStyleBean> classifies) {
        this.classifies = classifies;
    }
}
