package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * The ad of the fund position page.
 */
public class FundPositionAdBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String picUrl;
        private String forwardUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public String getForwardUrl() {
            return forwardUrl;
        }
    }
}
