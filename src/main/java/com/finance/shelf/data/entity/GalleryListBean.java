package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

/**
 * The new users' gallery, from the same banner.do answer as BannerListBean.
 */
public class GalleryListBean extends BaseBean {
    public ArrayList<GalleryBean> banners;

    public static class GalleryBean {
        public int advertId;
        public String advertImgUrl;
        public String advertLinkUrl;
    }
}
