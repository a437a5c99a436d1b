package com.lanrovan.android.billimport.entity;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

/**
 * The other bill types of the import page (/cd/banner/import/billTypeList), one banner each.
 */
@Keep
public class ListOtherBillBanner implements CCMObjectConvertable<ListOtherBillBanner> {
    public ArrayList<TagStr> list;

    @Override
    public ListOtherBillBanner fromJson(String json) {
        ListOtherBillBanner banners = new ListOtherBillBanner();
        banners.list = new Gson().fromJson(json, new TypeToken<ArrayList<TagStr>>() {
        }.getType());
        return banners;
    }
}
