package com.lanrovan.android.zenlatec.app.vo;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

/**
 * 首页广告列表
 */
public class ListHomeAd implements CCMObjectConvertable<ListHomeAd> {
    private ArrayList<HomeAd> bannerList;

    public ListHomeAd() {
    }

    public ListHomeAd(ArrayList<HomeAd> list) {
        this.bannerList = list;
    }

    public ArrayList<HomeAd> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<HomeAd> bannerList) {
        this.bannerList = bannerList;
    }

    @Override
    public ListHomeAd fromJson(String json) {
        Gson gson = new Gson();
        // Unlike the list wrappers, the whole payload goes to gson.fromJson as one ListHomeAd object
        // rather than an array. A new instance is returned and this one is untouched.
        return gson.fromJson(json, ListHomeAd.class);
    }

}
