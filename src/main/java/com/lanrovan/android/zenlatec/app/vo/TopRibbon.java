package com.lanrovan.android.zenlatec.app.vo;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * The ribbon of the home header: the activity it announces.
 */
public class TopRibbon implements CCMObjectConvertable<TopRibbon> {
    private ActivityBean activity;

    public ActivityBean getActivityBean() {
        return activity;
    }

    @Override
    public TopRibbon fromJson(String json) {
        return new Gson().fromJson(json, TopRibbon.class);
    }

    public static class ActivityBean {
        private long id;
        private String title;
        private String desc;
        private String linkUrl;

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
