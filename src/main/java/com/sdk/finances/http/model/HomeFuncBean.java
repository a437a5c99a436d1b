/*
 * Describes one home-header function entry: a name, a link, two icons, an event code and event id
 * for click reporting, and a funcId. All fields are Strings with getters and setters. The nested
 * FuncIds enum names the known funcId values so callers can compare against them.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * 首页头部-斗牛记录+优惠券
 */
public class HomeFuncBean extends BaseBean {
    /**
     * 状态统计点击上报-事件code
     */
    private String eventCode;
    /**
     * 功能名称
     */
    private String name;
    /**
     * 链接
     */
    private String url;
    /**
     * 铜豆机描述图
     */
    private String tipIconSrc;
    /**
     * 功能展示icon
     */
    private String iconSrc;
    /**
     * 入口活动id 与eventCode一一对应
     */
    private String eventId;
    /**
     * 功能id
     */
    private String funcId;

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTipIconSrc() {
        return tipIconSrc;
    }

    public void setTipIconSrc(String tipIconSrc) {
        this.tipIconSrc = tipIconSrc;
    }

    public String getIconSrc() {
        return iconSrc;
    }

    public void setIconSrc(String iconSrc) {
        this.iconSrc = iconSrc;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * funcId is a String, so it is compared with a FuncIds value through getValue, for example
     * "102" for COUPON, not through the enum itself.
     */
    public String getFuncId() {
        return funcId;
    }

    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }

    /**
     * Each constant keeps its code as a String; valueOf looks up by constant name such as SIGN,
     * not by a code such as "101".
     */
    public enum FuncIds {
        SIGN("101"),//签到
        COUPON("102");//优惠券
        private String value;

        FuncIds(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
