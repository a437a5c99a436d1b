package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * The welfare ad of the trial-money (licaijin) list: its picture and its link.
 */
public class WelfareBean extends BaseBean {
    private String contentSrc;
    private String contentHref;

    public String getContentSrc() {
        return contentSrc;
    }

    public String getContentHref() {
        return contentHref;
    }

    private long id;

    public long getId() {
        return id;
    }

    /** Whether this app can show the entry's kind of content, as the server says. */
    private boolean appSupportType;

    public boolean isAppSupportType() {
        return appSupportType;
    }
}
