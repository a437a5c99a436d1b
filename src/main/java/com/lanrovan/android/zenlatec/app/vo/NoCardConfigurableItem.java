/*
 * Configurable display item with id, title, image URL, link URL, subtitle, tag and start/end time
 * strings. fromJson reads a JSON array and keeps only its first element. The four text setters
 * turn the string "null" into "". The five-argument constructor and setTag store values as given.
 */
package com.lanrovan.android.zenlatec.app.vo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;

import java.util.ArrayList;

public class NoCardConfigurableItem implements CCMObjectConvertable<NoCardConfigurableItem>{

    private int id;
    /**
     * String fields default to "" so that keys missing from parsed JSON read as empty rather than
     * null.
     */
    private String title = "";//内容
    private String imgUrl = "";//图
    private String linkUrl = "";//外链
    private String secondTitle = "";//辅助文字

    private String startTime = "";
    private String endTime = "";
    private String tag = "";//标签

    public void setId(int id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public int getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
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


    /**
     * Gson uses this no-arg constructor, so the "" initializers apply. Without a no-arg
     * constructor Gson would allocate instances without running them, leaving missing strings
     * null.
     */
    public NoCardConfigurableItem(){};

    @Override
    public NoCardConfigurableItem fromJson(String jsonStr) {
        // The input must be a JSON array; a top-level object makes Gson throw. Example:
        // [{"id":3},{"id":4}] returns the item with id 3. Null input, [] or [null] yield a new
        // empty item.
        ArrayList<NoCardConfigurableItem> srcItems = new Gson().fromJson(jsonStr,new TypeToken<ArrayList<NoCardConfigurableItem>>(){}.getType());
        if(srcItems != null && !srcItems.isEmpty() && srcItems.get(0) != null){
            return srcItems.get(0);
        }else{
            return new NoCardConfigurableItem();
        }
    }

    /**
     * The parameter order is title, secondTitle, imgUrl, linkUrl, which differs from the field
     * order. The "null" filter is not applied here, and tag, startTime and endTime stay "".
     */
    public NoCardConfigurableItem(int id,String title, String secondTitle, String imgUrl, String linkUrl) {
        this.id = id;
        this.title = title;
        this.imgUrl = imgUrl;
        this.linkUrl = linkUrl;
        this.secondTitle = secondTitle;
    }

    /**
     * These setters store "" whenever DAMStrUtils.isEqual("null", value) returns true.
     */
    public void setTitle(String title) {
        // Gson writes fields directly, so a "null" string parsed by fromJson is kept. Only values
        // passed through these setters are filtered.
        this.title = DAMStrUtils.isEqual("null", title) ? "" : title;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = DAMStrUtils.isEqual("null", imgUrl) ? "" : imgUrl;
    }
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = DAMStrUtils.isEqual("null", linkUrl) ? "" : linkUrl;
    }
    public void setSecondTitle(String secondTitle) {
        this.secondTitle = DAMStrUtils.isEqual("null", secondTitle) ? "" : secondTitle;
    }
}
