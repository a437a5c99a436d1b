/*
 * Wraps a list of banner entries and builds one from JSON: fromJson parses the text as a list of
 * BLBannerInfo with Gson and returns a new instance holding that list, leaving the receiver
 * unchanged.
 */
package com.lanrovan.sdk.billbase.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.sdk.billbase.remote.BLStringConvertable;

import java.util.ArrayList;

@Keep
public class BLImportBanner implements BLStringConvertable<BLImportBanner> {
    private ArrayList<BLBannerInfo> bannerlist;

    public ArrayList<BLBannerInfo> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(ArrayList<BLBannerInfo> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public BLImportBanner()
    {
    }

    public BLImportBanner (ArrayList<BLBannerInfo> arrayList)
    {
        this.bannerlist = arrayList;
    }

    @Override
    public BLImportBanner fromJson(String string)
    {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type, so Gson fills the list with
        // BLBannerInfo objects instead of generic maps; the text must be a JSON array.
        ArrayList<BLBannerInfo> arrayList =(ArrayList<BLBannerInfo>)gson.fromJson(string, new TypeToken<ArrayList<BLBannerInfo>>(){}.getType());
        return new BLImportBanner(arrayList);
    }
}
