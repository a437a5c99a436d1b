package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * The ad of the my-wealth page: its text, the label beside it and its link.
 */
public class AdBean extends BaseBean {
    private String id;
    private String content;
    private String contentSrc;
    private String contentHref;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getContentSrc() {
        return contentSrc;
    }

    public String getContentHref() {
        return contentHref;
    }
}
