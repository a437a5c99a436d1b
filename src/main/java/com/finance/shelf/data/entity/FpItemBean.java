package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One product of a shelf category. type 0 is a plain product; text3 of a sale countdown carries
 * the end time and the server time.
 */
public class FpItemBean extends BaseBean implements Serializable {
    private String code;
    private String tag1;
    private String tag2;
    private String tag3;
    private String tag4;
    private String text1;
    private String text2;
    private String text3;
    private String title;
    private int type;
    private String url;
    private String eventId;
    private String eventParam;
    private ArrayList<FpTagBean> topTags;
    private BgColor bgColor;

    public String getCode() {
        return code;
    }

    public String getTag1() {
        return tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public String getTag4() {
        return tag4;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getEventId() {
        return eventId;
    }

    public ArrayList<FpTagBean> getTopTags() {
        return topTags;
    }

    public BgColor getBgColor() {
        return bgColor;
    }

    /**
     * Colours of the three texts of a product.
     */
    public static class BgColor implements Serializable {
        private String text1;
        private String text2;
        private String text3;

        public String getText1() {
            return text1;
        }

        public String getText2() {
            return text2;
        }

        public String getText3() {
            return text3;
        }
    }

    public String getEventParam() {
        return eventParam;
    }
}
