/*
 * Holds a bare integer data value behind a getter, which is 0 if the key is absent.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;


public class PostAnswerCommentData {

    @SerializedName("data")
    private int data;

    public int getData() {
        return data;
    }
}
