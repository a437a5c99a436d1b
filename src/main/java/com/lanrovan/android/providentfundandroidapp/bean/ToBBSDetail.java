/*
 * Gson fills url from the JSON key "url"; nothing here checks that it is non-null.
 */
package com.lanrovan.android.providentfundandroidapp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * <p>Description: 论坛点击进入</p>
 */
public class ToBBSDetail {

    @SerializedName(value = "url")
    public String url;
}
