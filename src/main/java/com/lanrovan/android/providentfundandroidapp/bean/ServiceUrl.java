package com.lanrovan.android.providentfundandroidapp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The online customer-service address of the chosen city.
 */
public class ServiceUrl {

    @SerializedName(value = "chatUrl")
    private String chatUrl;

    public String getChatUrl() {
        return chatUrl;
    }

    public void setChatUrl(String chatUrl) {
        this.chatUrl = chatUrl;
    }
}
