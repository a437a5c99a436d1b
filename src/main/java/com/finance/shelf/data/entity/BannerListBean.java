package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

/**
 * Banners of one scenario (banner.do).
 */
public class BannerListBean extends BaseBean {
    public ArrayList<BannerBean> banners;

    public static class BannerBean {
        public int advertId;
        public String advertImgUrl;
        public String advertLinkUrl;

        public int getAdvertId() {
            return advertId;
        }

        public String getAdvertImgUrl() {
            return advertImgUrl;
        }

        public String getAdvertLinkUrl() {
            return advertLinkUrl;
        }
    }

    public ArrayList<BannerBean> getBanners() {
        return banners;
    }
}
