/*
 * Gson model of a share request: url, title, description, image, a list of integer channel codes
 * and optional mini-program data, reached through getters and setters. The static pair toAuthType
 * and toChannelCode translates between those codes and BBSAuthType. This lets the dialog compare
 * allowed codes with channel types and send back a code for the chosen type.
 */
package com.lanrovan.android.bbs.lib.profession.share;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BBSShareJsonData {
    @SerializedName(value = "description")
    private String description;
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "url")
    private String url;
    @SerializedName(value = "image")
    private String image;
    /**
     * Codes map to channel types through toAuthType. BBSShareDialog treats a null or empty list as
     * every channel being allowed.
     */
    @SerializedName(value = "channels")
    private ArrayList<Integer> channels;
    @SerializedName(value = "miniProgram")
    private MiniExtraData miniProgram;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ArrayList<Integer> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<Integer> channels) {
        this.channels = channels;
    }

    public void setMiniProgram(MiniExtraData miniProgram) {
        this.miniProgram = miniProgram;
    }

    public MiniExtraData getMiniProgram() {
        return miniProgram;
    }

    /**
     * Codes 1 to 5 give TYPE_WEIXIN, TYPE_WEIXIN_CIRCLE, TYPE_SINA_WEIBO, TYPE_QQ and
     * TYPE_QQ_ZONE, in that order. Any other code returns null.
     */
    public static BBSAuthType toAuthType(int code) {
        BBSAuthType authType = null;
        switch (code) {
            case 1:
                authType = BBSAuthType.TYPE_WEIXIN;
                break;
            case 2:
                authType = BBSAuthType.TYPE_WEIXIN_CIRCLE;
                break;
            case 3:
                authType = BBSAuthType.TYPE_SINA_WEIBO;
                break;
            case 4:
                authType = BBSAuthType.TYPE_QQ;
                break;
            case 5:
                authType = BBSAuthType.TYPE_QQ_ZONE;
                break;
            default:
        }

        return authType;
    }

    /**
     * Inverse of toAuthType, so toChannelCode(toAuthType(3)) is 3. A type outside the five cases
     * gives 0, and a null argument throws NullPointerException from the enum switch.
     */
    public static int toChannelCode(BBSAuthType authType) {
        int code = 0;
        switch (authType) {
            case TYPE_WEIXIN_CIRCLE:
                code = 2;
                break;
            case TYPE_SINA_WEIBO:
                code = 3;
                break;
            case TYPE_QQ:
                code = 4;
                break;
            case TYPE_QQ_ZONE:
                code = 5;
                break;
            case TYPE_WEIXIN:
                code = 1;
                break;
            default:
        }

        return code;
    }

    /**
     * 分享小程序的额外数据
     */
    public static class MiniExtraData implements Serializable {
        @SerializedName(value = "programPath")
        public String path;
        @SerializedName(value = "programUsername")
        public String username;
        /**
         * Stays 0 when the JSON has no programType key, because the field initializer survives
         * parsing.
         */
        @SerializedName(value = "programType")
        public Integer programType = 0;
        @SerializedName(value = "programImagePath")
        public String imagePath;

    }
}
