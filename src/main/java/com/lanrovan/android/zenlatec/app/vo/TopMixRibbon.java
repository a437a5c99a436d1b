/*
 * Holds two lists of ribbon entries, right and left. Each entry is an id with image and link URLs.
 * fromJson parses jsonStr into a new instance with Gson and ignores the receiver.
 */
package com.lanrovan.android.zenlatec.app.vo;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.List;

public class TopMixRibbon implements CCMObjectConvertable<TopMixRibbon> {

    @Override
    public TopMixRibbon fromJson(String jsonStr) {
        return new Gson().fromJson(jsonStr,TopMixRibbon.class);
    }

    /**
     * Both lists have no initializer and stay null when the JSON lacks the key. Iterating them
     * without a null check then throws NullPointerException.
     */
    private List<RibbonBean> rightRibbonList;
    private List<RibbonBean> leftRibbonList;

    public List<RibbonBean> getRightRibbonList() {
        return rightRibbonList;
    }

    public void setRightRibbonList(List<RibbonBean> rightRibbonList) {
        this.rightRibbonList = rightRibbonList;
    }

    public List<RibbonBean> getLeftRibbonList() {
        return leftRibbonList;
    }

    public void setLeftRibbonList(List<RibbonBean> leftRibbonList) {
        this.leftRibbonList = leftRibbonList;
    }

    /**
     * Being static, this class needs no enclosing TopMixRibbon instance to be created. id has only
     * a getter, so it is filled by parsing rather than by callers.
     */
    public static class RibbonBean {
        private long id;
        private String imgUrl;
        private String linkUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public long getId() {
            return id;
        }
    }

}
