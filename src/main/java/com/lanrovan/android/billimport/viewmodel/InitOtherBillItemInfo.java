package com.lanrovan.android.billimport.viewmodel;

import android.app.Activity;
import android.databinding.BaseObservable;

import com.lanrovan.android.billimport.entity.TagStr;
import com.lanrovan.android.neutron.NeutronManage;

/**
 * One tile of the "other bills" block: a banner of the bill-type list, opened by its link.
 */
public class InitOtherBillItemInfo extends BaseObservable {
    private final Activity activity;
    private final TagStr banner;

    public InitOtherBillItemInfo(Activity activity, TagStr banner) {
        this.activity = activity;
        this.banner = banner;
    }

    public String getLeftImage() {
        return banner == null ? null : banner.getImgUrl();
    }

    public String getLeftTitle() {
        return banner == null ? null : banner.getTitle();
    }

    public String getLeftSubTitle() {
        return banner == null ? null : banner.getSecondTitle();
    }

    public String getLinkUrl() {
        return banner == null ? null : banner.getLinkUrl();
    }

    public boolean isVisiable() {
        return banner != null;
    }

    public void onItemClick(String linkUrl) {
        if (linkUrl != null) {
            NeutronManage.getInstance().openUrl(activity, linkUrl);
        }
    }
}
