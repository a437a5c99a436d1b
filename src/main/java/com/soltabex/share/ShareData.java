/*
 * Serializable holder for one share's title, description, url, image path and optional
 * mini-program data. Getters for the four strings return "" instead of null, while
 * getMiniExtraData can return null. Every getter and setter first calls initSdk("shareSDK"); the
 * constructors do not.
 */
package com.soltabex.share;

import com.lanrovan.android.SDKManager.compiler.annotation.Public;
import com.lanrovan.android.SDKManager.sdk.SDKManager;

import java.io.Serializable;

/**
 * 分享的数据类
 */
@Public
public class ShareData implements Serializable {

    /**
     * Changing this value makes previously serialized ShareData instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2L;

    private String mTitle;

    private String mDescription;

    private String mUrl;

    private String mImagePath;

    /**
     * Optional. When set, its class must also be Serializable, or serializing the ShareData throws
     * NotSerializableException.
     */
    private MiniExtraData mMiniExtraData;


    /**
     * Every field starts null; the string getters still return "" until a value is set.
     */
    public ShareData() {

    }

    /**
     * Leaves the title null, which getTitle reports as "".
     */
    public ShareData(final String description, final String url, final String imagePath) {
        this.mDescription = description;
        this.mUrl = url;
        this.mImagePath = imagePath;
    }

    public ShareData(final String description, final String title, final String url, final String imagePath) {
        this.mDescription = description;
        this.mTitle = title;
        this.mUrl = url;
        this.mImagePath = imagePath;
    }

    public ShareData(final String description, final String mTitle, final String url, final String imagePath, final MiniExtraData mMiniExtraData) {
        this.mDescription = description;
        this.mTitle = mTitle;
        this.mUrl = url;
        this.mImagePath = imagePath;
        this.mMiniExtraData = mMiniExtraData;
    }

    public String getTitle() {
        SDKManager.getInstance().initSdk("shareSDK");
        // Null becomes "", so callers such as the SMS body and the bbs2 JSON never see null.
        return mTitle == null ? "" : mTitle;
    }

    public void setTitle(final String title) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.mTitle = title;
    }

    public String getImagePath() {
        SDKManager.getInstance().initSdk("shareSDK");
        return mImagePath == null ? "" : mImagePath;
    }

    /**
     * Writes the same field as setImagePath, so the two setters are interchangeable.
     */
    @Deprecated
    public void setLocalImagePath(final String localImagePath) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.mImagePath = localImagePath;
    }

    public void setImagePath(final String imagePath) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.mImagePath = imagePath;
    }

    public String getDescription() {
        SDKManager.getInstance().initSdk("shareSDK");
        return mDescription == null ? "" : mDescription;
    }


    public void setDescription(final String content) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.mDescription = content;
    }

    public String getUrl() {
        SDKManager.getInstance().initSdk("shareSDK");
        return mUrl == null ? "" : mUrl;
    }

    public void setUrl(final String url) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.mUrl = url;
    }

    public void setMiniExtraData(final MiniExtraData miniExtraData) {
        SDKManager.getInstance().initSdk("shareSDK");
        this.mMiniExtraData = miniExtraData;
    }

    /**
     * May return null, unlike the string getters.
     */
    public MiniExtraData getMiniExtraData() {
        SDKManager.getInstance().initSdk("shareSDK");
        return mMiniExtraData;
    }
}
