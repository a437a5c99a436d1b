/*
 * Wraps one page of discovery articles: Gson maps the JSON key list onto articleList, and pageSize
 * comes with it; both are only read through getters.
 */
package com.sdk.finances.http.model;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

/**
 * 发现文章列表
 */
public class DiscoveryArticleListBean extends BaseBean {
    private int pageSize;//分页大小
    @SerializedName("list")
    private ArrayList<DiscoveryArticleBean> articleList;

    public int getPageSize() {
        return pageSize;
    }

    public ArrayList<DiscoveryArticleBean> getArticleList() {
        return articleList;
    }
}
