/*
 * Wraps one didSurvey flag under data; data stays null when the reply omits it.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;

public class BBSDidSurveyData {



    @SerializedName("data")
    public DataBean data;


    public static class DataBean {

        @SerializedName("didSurvey")
        public boolean didSurvey;
    }
}
