package com.lanrovan.android.billimport.utils;

import com.google.gson.Gson;
import com.lanrovan.android.billimport.BIConstants;
import com.lanrovan.android.billimport.entity.TagStrEntity;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;

/**
 * Hands the cached e-mail lead-in tag (BIConstants.TAG_BILL) to the e-mail import as its banner.
 */
public class TagRefreshUtils {

    public static void refreshTagBanner() {
        String json = LocalStorage.getInstance().getString(BIConstants.TAG_BILL);
        TagStrEntity tags = StrUtils.isEmpty(json) ? null : new Gson().fromJson(json, TagStrEntity.class);
        if (tags != null && tags.mailLeadIn != null) {
            EmailRefreshSDK.setBannerInfo(tags.mailLeadIn.getTitle(), tags.mailLeadIn.getLinkUrl());
        }
    }
}
