/*
 * Holds three string lists, read from the JSON keys invalidSSL, pageMismatch and closeButton; a
 * missing key leaves its list null.
 */
package com.lanrovan.android.providentfundandroidapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WhiteList {

    @SerializedName(value = "invalidSSL")
    public List<String> invalidSSL;
    @SerializedName(value = "pageMismatch")
    public List<String> pageMismatch;
    @SerializedName(value = "closeButton")
    public List<String> closeButton;


    /**
     * The constants follow the lists in order, but no code here maps one to the other.
     */
    public enum Type {
        SSL_ERROR,
        JS_INSERT,
        CLOSE_BTN
    }

}
