package com.lanrovan.wacwebview.vo;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 页面定义的一个导航栏按钮：有 imageUrl 时为图片按钮，否则为文字按钮；点击时 action 发回页面
 */
public class WebBtnData {

    public enum Type {
        IMAGE, TEXT
    }

    private final Type type;
    private final String text;
    private final String imageUrl;
    private final String action;

    public WebBtnData(JSONObject json) {
        JSONObject data = json == null ? new JSONObject() : json;
        text = data.optString("text");
        imageUrl = data.optString("imageUrl");
        action = data.optString("action");
        type = TextUtils.isEmpty(imageUrl) ? Type.TEXT : Type.IMAGE;
    }

    public Type getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAction() {
        return action;
    }
}
