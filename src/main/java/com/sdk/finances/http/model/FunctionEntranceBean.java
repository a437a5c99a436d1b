/*
 * Describes one function entrance with an id, a title, an icon, a link and event data, exposed
 * only through getters.
 */
package com.sdk.finances.http.model;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.financelib.http.vo.BaseBean;

public class FunctionEntranceBean extends BaseBean {
    private int id;//id
    private String name;//标题
    /**
     * Gson maps the JSON key iconSrc onto picUrl.
     */
    @SerializedName("iconSrc")
    private String picUrl;//图片url
    private String url;//链接
    /**
     * eventId, publishTime and eventCode have no setters in this class.
     */
    private int eventId;
    private long publishTime;
    private String eventCode;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getEventId() {
        return eventId;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getEventCode() {
        return eventCode;
    }
}
