/*
 * Holds display data for a promotional item: titles, style, link and image, a start and end time,
 * and a "|"-separated tag string. getNoCardTag and getHasCardTag select segments of that tag
 * string through getTag.
 */
package com.lanrovan.android.billimport.entity;

import java.util.Date;

public class TagStr {
    private String secondTitle;
    private String tag;

    /**
     * Read as milliseconds since the epoch by the Date getters; an unset 0 yields the epoch
     * itself.
     */
    private long startTime;
    private long endTime;

    private String cssSytle;
    private String linkUrl;
    private String title;
    private String imgUrl;

    public String getTitle() {
        return this.title;
    }

    public String getSecondTitle() {
        return this.secondTitle;
    }


    public String getNoCardTag() {
        // Segment 1 of the tag string is the no-card text, and segment 0 is the has-card text.
        return getTag(1);
    }

    public String getHasCardTag() {
        return getTag(0);
    }

    public Date getStartTime() {
        // Each call returns a new Date, so changing the returned object leaves the stored value
        // unchanged.
        return new Date(this.startTime);
    }

    public Date getEndTime() {
        return new Date(this.endTime);
    }

    public String getTagCssSytle() {
        return this.cssSytle;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getImgUrl() { return this.imgUrl; }

    /**
     * tag 以 "|" 分隔, 取第 index 段
     */
    private String getTag(int index) {
        if (tag == null) {
            return null;
        }
        // String.split drops trailing empty segments but keeps leading ones. "A|B" gives "A" for
        // index 0 and "B" for index 1. "A|" gives only "A", so index 1 returns null. "|B" gives ""
        // for index 0.
        String[] tags = tag.split("\\|");
        if (tags == null || index < 0 || index >= tags.length) {
            return null;
        }
        return tags[index];
    }
}
