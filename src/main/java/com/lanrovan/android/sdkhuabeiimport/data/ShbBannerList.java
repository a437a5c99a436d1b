/*
 * Holds a list of banner entries and builds it from JSON through the CCMObjectConvertable
 * contract.
 */
package com.lanrovan.android.sdkhuabeiimport.data;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

@Keep
public class ShbBannerList implements CCMObjectConvertable<ShbBannerList> {

    private ArrayList<ShbBannerInfo> bannerlist;

    public ArrayList<ShbBannerInfo> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(ArrayList<ShbBannerInfo> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public ShbBannerList() {
    }

    public ShbBannerList(ArrayList<ShbBannerInfo> bannerInfos) {
        this.bannerlist = bannerInfos;
    }

    @Override
    public ShbBannerList fromJson(String json) {
        Gson gson = new Gson();
        ArrayList<ShbBannerInfo> bannerlist = gson.fromJson(json, new TypeToken<ArrayList<ShbBannerInfo>>() {
        }.getType());
        return new ShbBannerList(bannerlist);
    }
}
