/*
 * Wraps the redFlag int that Gson reads from JSON, and a missing key leaves it at 0. toString
 * renders it as "redFlag : 0" for that case.
 */
package com.lanrovan.android.providentfundandroidapp.bean;

import com.google.gson.annotations.SerializedName;

public class Redflag {

    @SerializedName(value = "redFlag")
    private int redFlag;

    public int getRedFlag() {
        return redFlag;
    }

    public void setRedFlag(int redFlag) {
        this.redFlag = redFlag;
    }


    @Override
    public String toString() {
        return "redFlag : " + redFlag;
    }
}
