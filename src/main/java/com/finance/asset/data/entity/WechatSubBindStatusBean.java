package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * Whether the user still has to bind the WeChat account: the notice and the link that binds it.
 */
public class WechatSubBindStatusBean extends BaseBean {
    private String notice;
    private String bindLink;

    public String getNotice() {
        return notice;
    }

    public String getBindLink() {
        return bindLink;
    }
}
