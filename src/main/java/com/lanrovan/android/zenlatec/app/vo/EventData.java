package com.lanrovan.android.zenlatec.app.vo;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * The event banner: its image and the page it opens.
 */
public class EventData implements CCMObjectConvertable<EventData> {
    private String imageUrl;
    private String activityUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    @Override
    public EventData fromJson(String json) {
        return new Gson().fromJson(json, EventData.class);
    }
}
