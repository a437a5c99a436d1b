/*
 * Gson model for the share content sent to the bbs2 route, with each field's JSON key set by
 * @SerializedName. Getters return fields as stored, so unset values are null and Gson leaves them
 * out. The static int2Type and type2Int convert between AuthType and the numeric channel codes 1
 * to 5, and AuthResult reuses type2Int for its channel. Every method first calls
 * initSdk("shareSDK").
 */
package com.soltabex.share;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.SDKManager.compiler.annotation.Public;
import com.lanrovan.android.SDKManager.sdk.SDKManager;

import java.util.ArrayList;

/**
 * 使用json格式传递分享的数据,主要用于bbs调用此库
 * <p/>
 */
@Public
public class ShareJsonData {

    /**
     * The JSON key comes from this annotation. Renaming the Java field keeps the JSON unchanged,
     * while editing the key changes what the receiver reads.
     */
    @SerializedName("description")
    private String mDescription;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("image")
    private String mImage;

    @SerializedName("miniProgram")
    private MiniExtraData mMiniExtraData;

    /**
     * Null until setChannelList is called. ShareController then fills it through getChannelList,
     * which returns the stored list itself, not a copy.
     */
    @SerializedName("channels")
    private ArrayList<Integer> mChannelList;

    public String getDescription() {
        SDKManager.getInstance().initSdk("shareSDK");
        return mDescription;
    }

    public void setDescription(final String description) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.mDescription = description;
    }

    public String getTitle() {
        SDKManager.getInstance().initSdk("shareSDK");
        return mTitle;
    }

    public void setTitle(final String title) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.mTitle = title;
    }

    public String getUrl() {
        SDKManager.getInstance().initSdk("shareSDK");
        return mUrl;
    }

    public void setUrl(final String url) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.mUrl = url;
    }

    public String getImage() {
        SDKManager.getInstance().initSdk("shareSDK");
        return mImage;
    }

    public void setMiniExtraData(final MiniExtraData miniExtraData) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.mMiniExtraData = miniExtraData;
    }

    public MiniExtraData getMiniExtraData() {
        SDKManager.getInstance().initSdk("shareSDK");
        return mMiniExtraData;
    }

    public void setImage(final String image) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.mImage = image;
    }

    public ArrayList<Integer> getChannelList() {
        SDKManager.getInstance().initSdk("shareSDK");
        return mChannelList;
    }

    public void setChannelList(final ArrayList<Integer> channelList) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.mChannelList = channelList;
    }

    /**
     * Codes outside 1 to 5, such as 0 or 6, return null. The mapping mirrors type2Int, so
     * int2Type(type2Int(TYPE_QQ)) is int2Type(4), which is TYPE_QQ.
     */
    public static AuthType int2Type(final int type) {
        SDKManager.getInstance().initSdk("shareSDK");
        AuthType returnType = null;
        switch (type) {
            case 1:
                returnType = AuthType.TYPE_WEIXIN;
                break;
            case 2:
                returnType = AuthType.TYPE_WEIXIN_CIRCLE;
                break;
            case 3:
                returnType = AuthType.TYPE_SINA_WEIBO;
                break;
            case 4:
                returnType = AuthType.TYPE_QQ;
                break;
            case 5:
                returnType = AuthType.TYPE_QQ_ZONE;
                break;
            default:
                break;
        }
        return returnType;
    }

    /**
     * A null type, or any AuthType without a case, returns 0, which int2Type maps back to null.
     * Changing a code here also changes AuthResult channels and the bbs2 channels list.
     */
    public static int type2Int(final AuthType type) {
        SDKManager.getInstance().initSdk("shareSDK");
        int returnType = 0;
        if (null == type) {
            return returnType;
        }
        switch (type) {
            case TYPE_WEIXIN:
                returnType = 1;
                break;
            case TYPE_WEIXIN_CIRCLE:
                returnType = 2;
                break;
            case TYPE_SINA_WEIBO:
                returnType = 3;
                break;
            case TYPE_QQ:
                returnType = 4;
                break;
            case TYPE_QQ_ZONE:
                returnType = 5;
                break;
            default:
                break;
        }
        return returnType;
    }
}
