/*
 * Holds one configurable item for the no-card page: an id, a tag, title texts, image and link
 * URLs, and start and end times, all as strings apart from the id. fromJson expects a JSON array
 * and keeps only its first element, falling back to a default item. Gson writes fields directly
 * and does not go through the setters, so their "null" cleanup applies only to values set in code.
 */
package com.lanrovan.android.zenlatec.app.vo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;

import java.util.ArrayList;

public class DAMNoCardConfigurableItem implements CCMObjectConvertable<DAMNoCardConfigurableItem>{

    //活动id
    private int id = 0;
    //标志
    private String tag = "";
    //链接
    private String linkUrl = "";
    //第二标题
    private String secondTitle = "";
    //图片
    private String imgUrl = "";
    //标题
    private String title = "";
    //开始时间
    private String startTime = "";
    //结束时间
    private String endTime = "";

    public DAMNoCardConfigurableItem() {}

    /**
     * Stores the given values as they are, without the "null" check the setters apply. tag,
     * startTime and endTime keep their "" defaults.
     */
    public DAMNoCardConfigurableItem(int id, String title, String secondTitle, String imgUrl, String linkUrl) {
        this.linkUrl = linkUrl;
        this.id = id;
        this.secondTitle = secondTitle;
        this.title = title;
        this.imgUrl = imgUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        // linkUrl, secondTitle, imgUrl and title store "" when DAMStrUtils.isEqual("null", value) is
        // true. startTime and endTime are stored unchecked.
        this.linkUrl = DAMStrUtils.isEqual("null",linkUrl)? "":linkUrl;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = DAMStrUtils.isEqual("null",secondTitle)? "":secondTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = DAMStrUtils.isEqual("null",imgUrl)? "":imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = DAMStrUtils.isEqual("null",title)? "":title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    @Override
    public DAMNoCardConfigurableItem fromJson(String json) {
        Gson gson = new Gson();

        // Parses the payload as an array of items. Gson fills each item's fields by reflection, so
        // a "null" string in the JSON is kept rather than cleared.
        ArrayList<DAMNoCardConfigurableItem> creditItem = gson.fromJson(json, new TypeToken<ArrayList<DAMNoCardConfigurableItem>>() {
        }.getType());
        // A null array, an empty array or a null first element all give a new item with default
        // values. Any elements after the first are discarded.
        return creditItem != null && !creditItem.isEmpty() && creditItem.get(0) != null ? creditItem.get(0): new DAMNoCardConfigurableItem();
    }

}
