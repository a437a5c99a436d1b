/*
 * Describes a tab popup that Gson reads, binding each private field to the JSON key of the same
 * name through @SerializedName. Gson sets the fields by reflection, so parsing does not go through
 * the getters and setters.
 */
package com.lanrovan.android.providentfundandroidapp.bean;

import com.google.gson.annotations.SerializedName;

public class MainPopup {

    //tab弹窗标题
    @SerializedName(value = "title")
    private String title;
    //弹窗图片
    @SerializedName(value = "imgUrl")
    private String imgUrl;
    //点开连接
    @SerializedName(value = "linkUrl")
    private String linkUrl;
    //描述
    @SerializedName(value = "description")
    private String description;
    //弹窗的埋点
    @SerializedName(value = "buryName")
    private String buryName;
    //1表示需要登录 0表示不需要登录
    @SerializedName(value = "needLogin")
    private int needLogin;
    //1.社保弹窗  2.公积金弹窗
    @SerializedName(value = "typeCode")
    private int typeCode;

    /**
     * Kept as one unparsed String; this class does not split or validate the ids it holds.
     */
    @SerializedName(value = "pushedIds")
    private String pushedIds;


    public String getPushedIds() {
        return pushedIds;
    }

    public void setPushedIds(String pushedIds) {
        this.pushedIds = pushedIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBuryName() {
        return buryName;
    }

    public void setBuryName(String buryName) {
        this.buryName = buryName;
    }

    /**
     * A JSON reply without needLogin leaves this at 0, which the field comment defines as no login
     * needed.
     */
    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    /**
     * A missing typeCode stays 0, which matches neither documented code: 1 for social security, 2
     * for provident fund.
     */
    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }
}
