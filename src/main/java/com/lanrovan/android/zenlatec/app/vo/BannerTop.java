package com.lanrovan.android.zenlatec.app.vo;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

/**
 * The banners above the home list; only activity-type ones are shown there.
 */
public class BannerTop implements CCMObjectConvertable<BannerTop> {
    private ArrayList<TopBannerBean> bannerList;

    public ArrayList<TopBannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<TopBannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    @Override
    public BannerTop fromJson(String json) {
        return new Gson().fromJson(json, BannerTop.class);
    }

    public static class TopBannerBean {
        /** type of a banner that announces an activity. */
        public static final int TYPE_ACTIVITY = 1;

        private long id;
        private int type;
        private String title;
        private String desc;
        private String linkUrl;

        public boolean isActivityType() {
            return type == TYPE_ACTIVITY;
        }

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
