package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;

/**
 * One loan or life product of the list; filled by Gson from /cd/institution/loan/list.
 */
@Keep
public class SllLoanGroup {
    private String productCode;
    private String icon;
    private String productName;
    private String redirectUrl;
    private String secondTitle;

    public String getProductCode() {
        return productCode;
    }

    public String getIcon() {
        return icon;
    }

    public String getProductName() {
        return productName;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getSecondTitle() {
        return secondTitle;
    }
}
