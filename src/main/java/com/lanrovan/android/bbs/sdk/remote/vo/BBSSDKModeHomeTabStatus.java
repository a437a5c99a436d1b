/*
 * Decodes a data object with two new-content flags, hasNewLesson and hasNewQa, and a notification
 * count, all read through getters.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;

public class BBSSDKModeHomeTabStatus {

    /**
     * Returns null when the reply lacks a data key, so check for null before calling the inner
     * getters.
     */
    public DataBean getData() {
        return data;
    }


    @SerializedName("data")
    private DataBean data;

    public static class DataBean {

        @SerializedName("hasNewLesson")
        private boolean hasNewLesson;
        @SerializedName("hasNewQa")
        private boolean hasNewQa;
        @SerializedName("notifyNum")
        private int notifyNum;

        public boolean getHasNewLesson() {
            return hasNewLesson;
        }

        public boolean getHasNewQa() {
            return hasNewQa;
        }

        public int getNotifyNum() {
            return notifyNum;
        }
    }

}
