package com.lanrovan.dijin.base.customer;

import android.app.Activity;

import com.lanrovan.android.socialsecurity.support.mode.HostConfig;
import com.lanrovan.dijin.base.rn.UrlUtils;

/**
 * 管家 (在线客服)
 */
public class Customer {

    /**
     * 在 web view 中打开在线客服页面
     */
    public static void openCustomerCenter(Activity activity) {
        UrlUtils.open(HostConfig.getFeedBackUrl(), activity);
    }
}
