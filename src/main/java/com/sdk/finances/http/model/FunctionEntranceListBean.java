/*
 * Wraps the function entrance list; Gson maps the JSON key funcs onto the widgets field that
 * getWidgets returns.
 */
package com.sdk.finances.http.model;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

/**
 * 功能入口列表
 */
public class FunctionEntranceListBean extends BaseBean {
    @SerializedName("funcs")
    private ArrayList<FunctionEntranceBean> widgets;

    public ArrayList<FunctionEntranceBean> getWidgets() {
        return widgets;
    }
}
