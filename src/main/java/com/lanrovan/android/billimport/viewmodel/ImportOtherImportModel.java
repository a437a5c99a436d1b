package com.lanrovan.android.billimport.viewmodel;

import android.app.Activity;
import android.databinding.BaseObservable;

import com.google.gson.Gson;
import com.lanrovan.android.billimport.BIConstants;
import com.lanrovan.android.billimport.entity.ListOtherBillBanner;
import com.lanrovan.android.billimport.entity.TagStr;
import com.lanrovan.android.billimport.utils.LocalStorage;
import com.lanrovan.android.billimport.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The "other bills" block of the import page: up to four tiles from the bill-type banners that
 * BillImportSDKManager cached under BIConstants.TAG_OTHER_BILL; hidden when there are none.
 */
public class ImportOtherImportModel extends BaseObservable {
    private final List<TagStr> banners = new ArrayList<>();
    private final InitOtherBillItemInfo[] items = new InitOtherBillItemInfo[4];

    public ImportOtherImportModel(Activity activity) {
        String json = LocalStorage.getInstance().getString(BIConstants.TAG_OTHER_BILL);
        ListOtherBillBanner cached = StrUtils.isEmpty(json) ? null : new Gson().fromJson(json, ListOtherBillBanner.class);
        if (cached != null && cached.list != null) {
            banners.addAll(cached.list);
        }
        for (int i = 0; i < items.length; i++) {
            items[i] = new InitOtherBillItemInfo(activity, i < banners.size() ? banners.get(i) : null);
        }
    }

    public boolean isHidden() {
        return banners.isEmpty();
    }

    public InitOtherBillItemInfo getItemInfo1() {
        return items[0];
    }

    public InitOtherBillItemInfo getItemInfo2() {
        return items[1];
    }

    public InitOtherBillItemInfo getItemInfo3() {
        return items[2];
    }

    public InitOtherBillItemInfo getItemInfo4() {
        return items[3];
    }
}
